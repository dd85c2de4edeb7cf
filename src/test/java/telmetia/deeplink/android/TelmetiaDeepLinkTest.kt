package telmetia.deeplink.android

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import branchapi.BranchApiStandIn
import io.branch.referral.Branch
import io.branch.referral.BranchError
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import telmetia.deeplink.android.event.AlDeepLinkType
import telmetia.deeplink.android.event.AlDeeplinkErrorCodes
import telmetia.deeplink.android.event.DeepLink
import telmetia.deeplink.android.property.AlReferralInitListener
import telmetia.deeplink.android.property.error.AlDeepLinkError
import telmetia.deeplink.android.property.error.toAlDeeplinkError
import telmetia.deeplink.android.property.link.AlLinkCreateListener
import telmetia.deeplink.android.property.link.AlLinkProperties
import telmetia.deeplink.android.property.link.IndexMode

@RunWith(RobolectricTestRunner::class)
class TelmetiaDeepLinkTest {
    private val app = RuntimeEnvironment.getApplication()
    private val standIn = BranchApiStandIn()

    /** Both listeners: what one call delivered, and how often. */
    private class Result : AlLinkCreateListener, AlReferralInitListener {
        var value: Any? = null
        var error: AlDeepLinkError? = null
        var calls = 0
        override fun onLinkCreate(url: String?, error: AlDeepLinkError?) = deliver(url, error)
        override fun onInitFinished(referringParams: JSONObject?, error: AlDeepLinkError?) = deliver(referringParams, error)
        private fun deliver(value: Any?, error: AlDeepLinkError?) {
            this.value = value
            this.error = error
            calls++
        }
    }

    private fun Result.await() = apply {
        for (i in 0 until 500) {
            if (calls > 0) break
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun initialize(disableTracking: Boolean = true): DeepLink {
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET)
        Branch.setAPIUrl(standIn.base)
        Branch.setCDNBaseUrl(standIn.base)
        return TelmetiaDeepLink().initialize(AlDeepLinkType.BRANCH_IO, app, false, disableTracking)
    }

    private fun DeepLink.create(properties: AlLinkProperties) = Result().also { createDeepLink(app, properties, it) }

    private fun DeepLink.session(link: String? = null): Result {
        val uri = link?.let { Uri.parse(it) }
        val intent = Intent(Intent.ACTION_VIEW, uri).putExtra("branch_force_new_session", true)
        val activity = Robolectric.buildActivity(Activity::class.java, intent).create().start()
        val result = Result()
        startSession(result, uri, activity.get())
        activity.resume()
        return result.await()
    }

    private val item = AlLinkProperties("Lock", "locks/1", IndexMode.PUBLIC, listOf("door" to "front", "site" to "home"))

    @After
    fun tearDown() {
        standIn.close()
        stopKoin()
        Branch::class.java.getDeclaredMethod("shutDown").apply { isAccessible = true }.invoke(null)
    }

    @Test
    fun initializeSetsUpBranchFromTheManifest() {
        assertTrue(initialize(disableTracking = false) is AlBranchIoDeeplink)
        assertFalse(Branch.getInstance().isTrackingDisabled)
        assertTrue(initialize().let { Branch.getInstance().isTrackingDisabled })
    }

    @Test
    fun createDeepLinkWithTrackingGivesShortUrlWithPostedData() {
        val deepLink = initialize(disableTracking = false)
        assertNull(deepLink.session().error)
        val created = deepLink.create(item).await()
        assertNull(created.error)
        val data = standIn.links.getValue(created.value as String)
        assertEquals("Lock", data.getString("\$og_title"))
        assertEquals("locks/1", data.getString("\$canonical_identifier"))
        assertEquals("true", data.getString("\$publicly_indexable"))
        assertEquals("front", data.getString("door"))
        assertEquals("home", data.getString("site"))
    }

    @Test
    fun createDeepLinkWithDefaultFlagsGivesBranchsLongLink() {
        val created = initialize().create(item)
        assertEquals(1, created.calls)
        assertNull(created.error)
        assertTrue((created.value as String).contains("data="))
        assertTrue(standIn.links.isEmpty())
    }

    @Test
    fun overlappingCallsEachReachTheirOwnListener() {
        val deepLink = initialize(disableTracking = false)
        deepLink.session()
        val first = deepLink.create(item)
        val second = deepLink.create(AlLinkProperties(canonicalIdentifier = "locks/2"))
        second.await()
        first.await()
        assertEquals("Lock", standIn.links.getValue(first.value as String).getString("\$og_title"))
        val secondData = standIn.links.getValue(second.value as String)
        assertEquals("locks/2", secondData.getString("\$canonical_identifier"))
        assertFalse(secondData.has("\$og_title"))
        assertEquals("false", secondData.getString("\$publicly_indexable"))
    }

    @Test
    fun startSessionWithCreatedLinkDeliversItsData() {
        val deepLink = initialize(disableTracking = false)
        deepLink.session()
        val link = deepLink.create(item).await().value as String
        val session = deepLink.session(link)
        assertNull(session.error)
        val params = session.value as JSONObject
        assertTrue(params.getBoolean("+clicked_branch_link"))
        assertEquals("Lock", params.getString("\$og_title"))
        assertEquals("front", params.getString("door"))
    }

    @Test
    fun startSessionWithoutTheServerGivesNoConnectivity() {
        val deepLink = initialize(disableTracking = false)
        Branch.getInstance().setRetryCount(0)
        standIn.close()
        assertEquals(AlDeeplinkErrorCodes.ERR_NO_CONNECTIVITY, deepLink.session().error?.errorCode)
    }

    @Test
    fun startSessionWithTrackingOffAndNoUriGivesUnknown() {
        assertEquals(AlDeeplinkErrorCodes.ERR_UNKNOWN, initialize().session().error?.errorCode)
    }

    @Test
    fun branchErrorCodesMapToDeepLinkErrorCodes() {
        mapOf(
            -113 to AlDeeplinkErrorCodes.ERR_NO_CONNECTIVITY,
            -111 to AlDeeplinkErrorCodes.ERR_REQ_TIMED_OUT,
            -112 to AlDeeplinkErrorCodes.ERR_UNABLE_TO_REACH_SERVERS,
            -118 to AlDeeplinkErrorCodes.ERR_SESSION_ALREADY_INITIALIZED,
            -117 to AlDeeplinkErrorCodes.ERR_UNKNOWN
        ).forEach { (code, expected) ->
            assertEquals(expected, BranchError("Trouble", code).toAlDeeplinkError().errorCode)
        }
    }
}
