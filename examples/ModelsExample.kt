/*
 * Builds an access-payloads request with two entries and an authentication request, then prints
 * each as JSON written by Gson and by Jackson for comparison.
 */
package examples

import com.fasterxml.jackson.databind.ObjectMapper
import com.google.gson.Gson
import com.telmetia.accesshub.models.AccessPayloadsRequest
import com.telmetia.accesshub.models.AccessPayloadsRequestData
import com.telmetia.accesshub.models.AuthenticationRequest

/** Example caller: the access API's request bodies, written by Gson and by Jackson. */
fun main() {
    // The second entry gives null and an Int map value, so the output shows how both libraries
    // write them.
    val payloads = AccessPayloadsRequest(
        "access-token",
        arrayOf(
            AccessPayloadsRequestData("credential", "android", mapOf("lockId" to "front-door")),
            AccessPayloadsRequestData("revocation", null, mapOf("count" to 2))
        )
    )
    for (request in listOf(payloads, AuthenticationRequest("invite-secret"))) {
        println(Gson().toJson(request))
        println(ObjectMapper().writeValueAsString(request))
    }
}
