package telmetia.deeplink.android.event

/**
 * TelmetiaKit Deep Link error codes enum
 */

enum class AlDeeplinkErrorCodes {

    ERR_NO_CONNECTIVITY,
    ERR_REQ_TIMED_OUT,
    ERR_UNABLE_TO_REACH_SERVERS,
    ERR_SESSION_ALREADY_INITIALIZED,
    /**
     * Fallback for any Branch error code that has no specific mapping.
     */
    ERR_UNKNOWN
}
