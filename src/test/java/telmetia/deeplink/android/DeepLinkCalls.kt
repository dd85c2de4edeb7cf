package telmetia.deeplink.android

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import branchapi.BranchApiStandIn
import io.branch.referral.Branch
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import telmetia.deeplink.android.event.AlDeepLinkType
import telmetia.deeplink.android.event.DeepLink
import telmetia.deeplink.android.property.AlReferralInitListener
import telmetia.deeplink.android.property.error.AlDeepLinkError
import telmetia.deeplink.android.property.link.AlLinkCreateListener
import telmetia.deeplink.android.property.link.AlLinkProperties

/** What one call's listener got; Branch answers on the main looper. */
class Answer : AlLinkCreateListener, AlReferralInitListener {
    var value: Any? = null
    var error: AlDeepLinkError? = null
    /**
     * Counts deliveries. await stops at the first one, and a later delivery would overwrite value
     * and error.
     */
    var calls = 0

    override fun onLinkCreate(url: String?, error: AlDeepLinkError?) = deliver(url, error)

    override fun onInitFinished(referringParams: JSONObject?, error: AlDeepLinkError?) = deliver(referringParams, error)

    private fun deliver(value: Any?, error: AlDeepLinkError?) {
        this.value = value
        this.error = error
        calls++
    }

    fun await() = apply {
        // Runs up to 500 rounds of idling the main looper and sleeping 20 ms, about 10 seconds in
        // all. After that the Answer is returned with calls still 0.
        for (i in 0 until 500) {
            if (calls > 0) break
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}

/** Points Branch at the stand-in, then initializes the library. */
fun BranchApiStandIn.initialize(disableTracking: Boolean = true): DeepLink {
    val app = RuntimeEnvironment.getApplication()
    shadowOf(app).grantPermissions(Manifest.permission.INTERNET)
    Branch.setAPIUrl(base)
    Branch.setCDNBaseUrl(base)
    return TelmetiaDeepLink().initialize(AlDeepLinkType.BRANCH_IO, app, false, disableTracking)
}

/**
 * Returns without waiting, because the listener may already have run inside the call, as it does
 * with tracking off.
 */
fun DeepLink.create(properties: AlLinkProperties) =
    Answer().also { createDeepLink(RuntimeEnvironment.getApplication(), properties, it) }

/** Opens a screen whose intent carries the link, and starts the session there. */
fun DeepLink.session(link: String? = null): Answer {
    val uri = link?.let { Uri.parse(it) }
    val intent = Intent(Intent.ACTION_VIEW, uri).putExtra("branch_force_new_session", true)
    val screen = Robolectric.buildActivity(Activity::class.java, intent).create().start()
    val answer = Answer()
    // Called after start and before resume, with the same URI that the intent carries.
    startSession(answer, uri, screen.get())
    screen.resume()
    return answer.await()
}
