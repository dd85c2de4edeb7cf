/*
 * Points Koin lookups such as inject() at the library's own Koin application.
 */
package telmetia.deeplink.android.di

import org.koin.core.Koin
import org.koin.core.KoinComponent

interface AlDeeplinkKoinComponent: KoinComponent {
    override fun getKoin(): Koin = alDeeplinkKoinApp.koin

}
