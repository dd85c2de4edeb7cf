package telmetia.deeplink.android.event

/**
 * TelmetiaKit Deep Link Type enum
 */
enum class AlDeepLinkType {
    /**
     * Single value, since Branch is the only deep link backend listed here.
     */
    BRANCH_IO
}
