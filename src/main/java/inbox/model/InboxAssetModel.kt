/*
 * Holds optional light and dark logo strings; either may be null.
 */
package inbox.model

data class InboxAssetModel(
    val lightLogo: String?,
    val darkLogo: String?
)
