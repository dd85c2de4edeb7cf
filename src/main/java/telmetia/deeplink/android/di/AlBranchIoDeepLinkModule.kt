package telmetia.deeplink.android.di

import io.branch.indexing.BranchUniversalObject
import org.koin.dsl.module

val alBranchIoDeepLinkComponent = module {
    // A new instance for every createDeepLink call.
    factory {
        BranchUniversalObject()
    }
}
