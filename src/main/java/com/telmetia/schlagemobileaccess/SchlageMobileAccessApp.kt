package com.telmetia.schlagemobileaccess

import android.app.Application
import com.telmetia.schlagemobileaccess.common.utils.PersistentStore
import org.koin.core.context.startKoin
import org.koin.dsl.module

/**
 * Starts the global Koin context that the app's KoinComponents, such as OnboardingExperience, read.
 */
class SchlageMobileAccessApp : Application() {
    override fun onCreate() {
        super.onCreate()
        startKoin {
            modules(module {
                single { PersistentStore(this@SchlageMobileAccessApp) }
            })
        }
    }
}
