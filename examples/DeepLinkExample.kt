package examples

import android.app.Activity
import branchapi.BranchApiStandIn
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import telmetia.deeplink.android.create
import telmetia.deeplink.android.initialize
import telmetia.deeplink.android.property.link.AlLinkProperties
import telmetia.deeplink.android.property.link.IndexMode
import telmetia.deeplink.android.session

/** Example caller under Robolectric: creates a deep link through Branch, then opens a session with it. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkExample {
    @Test
    fun run() = BranchApiStandIn().use { standIn ->
        val deepLink = standIn.initialize(disableTracking = false)
        // The first screen: Branch starts the session that links need with tracking on.
        Robolectric.buildActivity(Activity::class.java).setup()
        val item = AlLinkProperties("Front door", "locks/front-door", IndexMode.PUBLIC, listOf("lockId" to "42", "site" to "home"))
        val link = deepLink.create(item).await()
        println("link: ${link.value} error: ${link.error}")
        val session = deepLink.session(link.value as String)
        println("referring params: ${session.value} error: ${session.error}")
        stopKoin()
    }
}
