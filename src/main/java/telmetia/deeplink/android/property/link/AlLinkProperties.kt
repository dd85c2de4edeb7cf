/*
 * Link settings where every field has a default, and @JvmOverloads lets Java callers omit trailing
 * arguments.
 */
package telmetia.deeplink.android.property.link

data class AlLinkProperties @JvmOverloads constructor(
    val title: String? = null,
    val canonicalIdentifier: String? = null,
    val indexingMode: IndexMode = IndexMode.PRIVATE,
    val contentData: List<Pair<String, String>> = emptyList()
)
