/*
 * Callback receiving a created link's URL or an error; both are nullable.
 */
package telmetia.deeplink.android.property.link

import telmetia.deeplink.android.property.error.AlDeepLinkError

interface AlLinkCreateListener {
    fun onLinkCreate(url: String?, error: AlDeepLinkError?)
}
