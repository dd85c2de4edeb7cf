package telmetia.deeplink.android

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
import org.robolectric.RobolectricTestRunner
import telmetia.deeplink.android.event.AlDeeplinkErrorCodes
import telmetia.deeplink.android.property.error.toAlDeeplinkError
import telmetia.deeplink.android.property.link.AlLinkProperties
import telmetia.deeplink.android.property.link.IndexMode

@RunWith(RobolectricTestRunner::class)
class TelmetiaDeepLinkTest {
    /**
     * JUnit makes a new instance for each test, so each test has its own server and an empty links
     * map.
     */
    private val standIn = BranchApiStandIn()

    private val item = AlLinkProperties("Lock", "locks/1", IndexMode.PUBLIC, listOf("door" to "front", "site" to "home"))

    @After
    fun tearDown() {
        standIn.close()
        stopKoin()
        // shutDown is not public, so it is reached by reflection and invoked with a null receiver,
        // as a static method.
        Branch::class.java.getDeclaredMethod("shutDown").apply { isAccessible = true }.invoke(null)
    }

    @Test
    fun initializeSetsUpBranchFromTheManifest() {
        assertTrue(standIn.initialize(disableTracking = false) is AlBranchIoDeeplink)
        assertFalse(Branch.getInstance().isTrackingDisabled)
        // A second initialize with the default flag leaves tracking disabled.
        standIn.initialize()
        assertTrue(Branch.getInstance().isTrackingDisabled)
    }

    @Test
    fun createdShortLinkCarriesItsDataIntoASession() {
        val deepLink = standIn.initialize(disableTracking = false)
        // A plain session opens first, because with tracking on, links need a started session.
        assertNull(deepLink.session().error)
        val created = deepLink.create(item).await()
        assertNull(created.error)
        val posted = standIn.links.getValue(created.value as String)
        val session = deepLink.session(created.value as String)
        assertNull(session.error)
        for (data in listOf(posted, session.value as JSONObject)) {
            // getString reads every key as text, so the indexing flag is expected as "true".
            val values = listOf("\$og_title", "\$canonical_identifier", "\$publicly_indexable", "door", "site").map(data::getString)
            assertEquals(listOf("Lock", "locks/1", "true", "front", "home"), values)
        }
        assertTrue((session.value as JSONObject).getBoolean("+clicked_branch_link"))
    }

    @Test
    fun createDeepLinkWithDefaultFlagsGivesBranchsLongLink() {
        val created = standIn.initialize().create(item) // not awaited: the answer comes inside the call
        assertNull(created.error)
        assertTrue((created.value as String).contains("data="))
        assertTrue(standIn.links.isEmpty())
    }

    @Test
    fun overlappingCallsEachReachTheirOwnListener() {
        val deepLink = standIn.initialize(disableTracking = false)
        deepLink.session()
        val first = deepLink.create(item)
        val second = deepLink.create(AlLinkProperties(canonicalIdentifier = "locks/2"))
        // Awaited in reverse order. Each Answer must still hold the URL made from its own
        // properties.
        second.await()
        first.await()
        assertEquals("Lock", standIn.links.getValue(first.value as String).getString("\$og_title"))
        val secondData = standIn.links.getValue(second.value as String)
        assertEquals("locks/2", secondData.getString("\$canonical_identifier"))
        assertFalse(secondData.has("\$og_title"))
        assertEquals("false", secondData.getString("\$publicly_indexable"))
    }

    @Test
    fun startSessionWithoutTheServerGivesNoConnectivity() {
        val deepLink = standIn.initialize(disableTracking = false)
        // No retries, so the failure against the closed server is reported without retrying.
        Branch.getInstance().setRetryCount(0)
        standIn.close()
        assertEquals(AlDeeplinkErrorCodes.ERR_NO_CONNECTIVITY, deepLink.session().error?.errorCode)
    }

    @Test
    fun startSessionWithTrackingOffAndNoUriGivesUnknown() {
        assertEquals(AlDeeplinkErrorCodes.ERR_UNKNOWN, standIn.initialize().session().error?.errorCode)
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
