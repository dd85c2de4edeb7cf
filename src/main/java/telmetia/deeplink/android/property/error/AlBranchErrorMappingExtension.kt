package telmetia.deeplink.android.property.error

import telmetia.deeplink.android.event.AlDeeplinkErrorCodes

import io.branch.referral.BranchError

/**
 * BranchError mapping extension method (maps Branch error code values)
 */
fun BranchError.mapToAlDeeplinkError(errorCode: Int) : AlDeeplinkErrorCodes {
    // Only these four codes get a specific value. Any other code, including ones Branch adds
    // later, becomes ERR_UNKNOWN.
    return when(errorCode) {
        -113 -> AlDeeplinkErrorCodes.ERR_NO_CONNECTIVITY
        -111 -> AlDeeplinkErrorCodes.ERR_REQ_TIMED_OUT
        -112 -> AlDeeplinkErrorCodes.ERR_UNABLE_TO_REACH_SERVERS
        -118 -> AlDeeplinkErrorCodes.ERR_SESSION_ALREADY_INITIALIZED
        else -> AlDeeplinkErrorCodes.ERR_UNKNOWN
    }
}
