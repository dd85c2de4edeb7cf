/*
 * Translates Branch integer error codes into AlDeeplinkErrorCodes, so callers can handle failures
 * without depending on Branch constants.
 */
package telmetia.deeplink.android.property.error

import telmetia.deeplink.android.event.AlDeeplinkErrorCodes

import io.branch.referral.BranchError

/**
 * BranchError mapping extension method (maps Branch error code values)
 */
fun BranchError.mapToAlDeeplinkError(errorCode: Int) : AlDeeplinkErrorCodes {
    // Four Branch codes map one-to-one; any other value becomes ERR_UNKNOWN.
    return when(errorCode) {
        BranchError.ERR_BRANCH_NO_CONNECTIVITY -> AlDeeplinkErrorCodes.ERR_NO_CONNECTIVITY
        BranchError.ERR_BRANCH_REQ_TIMED_OUT -> AlDeeplinkErrorCodes.ERR_REQ_TIMED_OUT
        BranchError.ERR_BRANCH_UNABLE_TO_REACH_SERVERS -> AlDeeplinkErrorCodes.ERR_UNABLE_TO_REACH_SERVERS
        BranchError.ERR_BRANCH_ALREADY_INITIALIZED -> AlDeeplinkErrorCodes.ERR_SESSION_ALREADY_INITIALIZED
        else -> AlDeeplinkErrorCodes.ERR_UNKNOWN
    }
}
