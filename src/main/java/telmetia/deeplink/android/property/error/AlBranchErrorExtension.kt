/*
 * Wraps a BranchError as an AlDeepLinkError, keeping its message and mapped code.
 */
package telmetia.deeplink.android.property.error

import io.branch.referral.BranchError

fun BranchError.toAlDeeplinkError(): AlDeepLinkError {
    return AlDeepLinkError(message, mapToAlDeeplinkError(errorCode))
}
