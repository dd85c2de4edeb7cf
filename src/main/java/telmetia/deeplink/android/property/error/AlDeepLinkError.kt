/*
 * Throwable carrying a message plus a library-neutral error code.
 */
package telmetia.deeplink.android.property.error

import telmetia.deeplink.android.event.AlDeeplinkErrorCodes

class AlDeepLinkError(message:String, val errorCode: AlDeeplinkErrorCodes): Throwable(message) {
    /**
     * Formats as message:<text>, errorCode:<name>.
     */
    override fun toString(): String {
        return "message:$message, errorCode:$errorCode"
    }
}
