package telmetia.deeplink.android.property.link

import io.branch.referral.util.LinkProperties

/**
 * Telmetia Deep Link Service API extension to convert Telmetia Deep Link properties to Branch IO link properties
 */
internal fun AlLinkProperties.toBranchIoModel(): LinkProperties {
    return LinkProperties()
}
