package asset

/** Whether an asset is a chain's native coin (WALLET) or a token issued on a chain (TOKEN). */
enum class AssetCategory {
    WALLET,
    TOKEN;

    companion object {
        @JvmStatic
        fun parse(value: String?): AssetCategory =
            entries.firstOrNull { it.name.equals(value, ignoreCase = true) } ?: WALLET
    }
}
