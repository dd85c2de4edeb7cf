/*
 * An isolated Koin application, not started globally, holding the Branch module.
 */
package telmetia.deeplink.android.di

import org.koin.dsl.koinApplication

val alDeeplinkKoinApp = koinApplication {
    modules(alBranchIoDeepLinkComponent)
}
