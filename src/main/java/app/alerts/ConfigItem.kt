package app.alerts

/** One coin in the wallet's settings, with its place in the sort order. */
data class ConfigItem(
    val id: String,
    val name: String?,
    val sort: Int
)
