package telmetia.deeplink.android.property.link

/**
 * Index mode enum
 */
enum class IndexMode {
    /**
     * PRIVATE is the default that AlLinkProperties uses.
     */
    PUBLIC,
    PRIVATE
}
