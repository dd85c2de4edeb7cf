/*
 * Builds the DeepLink implementation for the requested provider and configures the Branch instance
 * it depends on before returning it.
 */
package telmetia.deeplink.android

import telmetia.deeplink.android.event.AlDeepLinkType
import telmetia.deeplink.android.event.DeepLink
import android.app.Application
import io.branch.referral.Branch

class TelmetiaDeepLink {

    /**
     * JvmOverloads lets Java callers omit debug and disableTracking, which default to false and
     * true.
     */
    @JvmOverloads
    fun initialize(
        alDeepLinkType: AlDeepLinkType,
        context: Application,
        debug: Boolean = false,
        disableTracking: Boolean = true
    ): DeepLink = when (alDeepLinkType) {
        AlDeepLinkType.BRANCH_IO -> {
            AlBranchIoDeeplink().also {
                Branch.getAutoInstance(context).disableTracking(disableTracking)
                if (debug) {
                    Branch.enableDebugMode()
                }
            }
        }
    }
}
