/*
 * Defines a deep-link backend: one call opens a session, the other builds a link, and both answer
 * through listeners.
 */
package telmetia.deeplink.android.event

import telmetia.deeplink.android.property.AlReferralInitListener
import telmetia.deeplink.android.property.link.AlLinkCreateListener
import telmetia.deeplink.android.property.link.AlLinkProperties

import android.app.Activity
import android.content.Context
import android.net.Uri

/**
 * TelmetiaKit Deep Link interface
 */
interface DeepLink {
    /**
     * data is nullable; results arrive via onInitFinished.
     */
    fun startSession(callback: AlReferralInitListener, data: Uri?, activity: Activity)

    fun createDeepLink(context: Context, linkProperties: AlLinkProperties, callback: AlLinkCreateListener)
}
