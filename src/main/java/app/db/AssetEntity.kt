package app.db

/** A row of the assets table: an asset the user's credential has added. */
data class AssetEntity(
    val idCredential: Int,
    val id: String,
    val name: String,
    val shortName: String,
    val decimals: Int,
    val contract: String,
    val family: String,
    val category: String,
    val darkLogo: String?,
    val lightLogo: String?,
    val index: Int,
    val isCashback: Boolean,
    val evmChainId: Long?,
    val evmFamily: String?,
    val evmChainIconDark: String?,
    val evmChainIconLight: String?,
    val evmFamilyShortName: String?,
    val evmFamilyFullName: String?,
    val parentAssetId: String
)
