package telmetia.deeplink.android.di

import io.branch.indexing.BranchUniversalObject
import org.koin.dsl.module

val alBranchIoDeepLinkComponent = module {
    // A single instance, shared across every createDeepLink call.
    single {
        BranchUniversalObject()
    }
}
