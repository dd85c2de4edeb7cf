/*
 * Wraps the Branch SDK behind the DeepLink interface. createDeepLink fills a fresh
 * BranchUniversalObject from AlLinkProperties and asks Branch for a short URL. startSession starts
 * a Branch session. Both report through listener callbacks, passing a Branch error converted by
 * toAlDeeplinkError, or null when there is none.
 */
package telmetia.deeplink.android

import telmetia.deeplink.android.di.AlDeeplinkKoinComponent
import telmetia.deeplink.android.event.DeepLink
import telmetia.deeplink.android.property.AlReferralInitListener
import telmetia.deeplink.android.property.error.toAlDeeplinkError
import telmetia.deeplink.android.property.link.AlLinkCreateListener
import telmetia.deeplink.android.property.link.AlLinkProperties
import telmetia.deeplink.android.property.link.IndexMode
import telmetia.deeplink.android.property.link.toBranchIoModel
import android.app.Activity
import android.content.Context
import android.net.Uri
import io.branch.indexing.BranchUniversalObject
import io.branch.referral.Branch
import io.branch.referral.util.ContentMetadata
import org.koin.core.inject

class AlBranchIoDeeplink : DeepLink, AlDeeplinkKoinComponent {

    /**
     * The session callback reads this field when it fires, not the listener passed to that call,
     * so the most recent startSession's listener receives the result.
     */
    private lateinit var callback: AlReferralInitListener

    override fun createDeepLink(
        context: Context,
        linkProperties: AlLinkProperties,
        callback: AlLinkCreateListener
    ) {
        // The module declares this as a factory, so each call gets a new object.
        val branchUniversalObject: BranchUniversalObject by inject()
        linkProperties.title?.let {
            branchUniversalObject.setTitle(it)
        }
        linkProperties.canonicalIdentifier?.let {
            branchUniversalObject.setCanonicalIdentifier(it)
        }
        branchUniversalObject.apply {
            // Every IndexMode other than PUBLIC is mapped to PRIVATE.
            when (linkProperties.indexingMode) {
                IndexMode.PUBLIC -> {
                    setContentIndexingMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC)
                }
                else -> {
                    setContentIndexingMode(BranchUniversalObject.CONTENT_INDEX_MODE.PRIVATE)
                }
            }
        }
        val metadata = ContentMetadata()
        // Each (key, value) pair in contentData becomes one custom metadata entry; the list that
        // map returns is not used.
        linkProperties.contentData.map {
            metadata.addCustomMetadata(it.first, it.second)
        }
        branchUniversalObject.setContentMetadata(
            metadata
        )
        // The result comes back only through this callback, and the link is forwarded unchanged
        // whether or not an error is set.
        branchUniversalObject.generateShortUrl(
            context,
            linkProperties.toBranchIoModel()
        ) { link, error ->
            if (error != null) {
                callback.onLinkCreate(link, error.toAlDeeplinkError())
            } else {
                callback.onLinkCreate(link, null)
            }
        }
    }

    override fun startSession(callback: AlReferralInitListener, data: Uri?, activity: Activity) {
        this.callback = callback
        // getInstance returns the instance set up by getAutoInstance in
        // TelmetiaDeepLink.initialize, so initialize needs to run before startSession.
        Branch.getInstance()
            .initSession(Branch.BranchReferralInitListener { referringParams, error ->
                if (error != null) {
                    this.callback.onInitFinished(referringParams, error.toAlDeeplinkError())
                } else {
                    this.callback.onInitFinished(referringParams, null)
                }
            }, data, activity)
    }
}
