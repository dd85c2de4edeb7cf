package branchapi

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import org.json.JSONObject
import java.io.FileInputStream
import java.net.InetSocketAddress
import java.security.KeyStore
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext

/**
 * Stand-in for Branch's API server, which can't be had here: HTTPS on 127.0.0.1 with the
 * self-signed certificate stand-in.p12, which the caller's JVM trusts. POST /v1/url stores a link's
 * data; /v1/install and /v1/open answer with the data of the link that the session opened.
 */
class BranchApiStandIn : AutoCloseable {
    /** Each created link's URL and the data posted for it. */
    val links = ConcurrentHashMap<String, JSONObject>()
    private val server = HttpsServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    val base = "https://127.0.0.1:${server.address.port}/"

    init {
        val keyStore = KeyStore.getInstance("PKCS12")
        val password = "stand-in".toCharArray()
        FileInputStream("stubs/branchapi/stand-in.p12").use { keyStore.load(it, password) }
        val keys = KeyManagerFactory.getInstance("PKIX")
        keys.init(keyStore, password)
        server.httpsConfigurator = HttpsConfigurator(SSLContext.getInstance("TLS").apply { init(keys.keyManagers, null, null) })
        server.createContext("/") { exchange -> exchange.use { answer(it) } }
        server.start()
    }

    private fun answer(exchange: HttpExchange) {
        val request = JSONObject(exchange.requestBody.reader().readText().ifEmpty { "{}" })
        val answer = when (exchange.requestURI.path) {
            "/v1/url" -> JSONObject().put("url", "$base${UUID.randomUUID()}")
                .also { links[it.getString("url")] = request.optJSONObject("data") ?: JSONObject() }
            "/v1/install", "/v1/open" -> {
                val link = listOf("external_intent_uri", "android_app_link_url", "link_identifier")
                    .map { request.optString(it) }.firstOrNull { links.containsKey(it) }
                val data = JSONObject((link?.let { links[it] } ?: JSONObject()).toString()).put("+clicked_branch_link", link != null)
                JSONObject().put("session_id", UUID.randomUUID()).put("randomized_bundle_token", UUID.randomUUID())
                    .put("randomized_device_token", UUID.randomUUID()).put("link", link ?: base).put("data", data.toString())
            }
            else -> null
        }
        if (answer == null) return exchange.sendResponseHeaders(404, -1)
        val body = answer.toString().toByteArray()
        exchange.sendResponseHeaders(200, body.size.toLong())
        exchange.responseBody.write(body)
    }

    override fun close() = server.stop(0)
}
