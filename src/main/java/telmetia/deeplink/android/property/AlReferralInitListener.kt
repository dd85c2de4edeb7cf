package telmetia.deeplink.android.property

import telmetia.deeplink.android.property.error.AlDeepLinkError

import org.json.JSONObject

/**
 * Telmetia Deep Link Session Init response interface
 */
interface AlReferralInitListener {
    /**
     * Both arguments are nullable, so handle each being absent.
     */
    fun onInitFinished(referringParams: JSONObject?, error: AlDeepLinkError?)
}
