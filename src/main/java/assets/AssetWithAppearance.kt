package assets

/**
 * An asset row joined with its appearance row: the asset's identity, network and logos, and the
 * gradient (angle, background, foreground colours) it is drawn with in the dark and light themes.
 */
data class AssetWithAppearance(
    val id: String,
    val assetName: String,
    val shortname: String,
    val assetDecimals: Int,
    val contract: String,
    val family: String,
    val category: String,
    val darkLogo: String?,
    val lightLogo: String?,
    val assetIndex: Int,
    val assetIsCashback: Boolean,
    val evmChainId: Long?,
    val evmFamily: String?,
    val evmChainIconDark: String?,
    val evmChainIconLight: String?,
    val evmFamilyShortname: String?,
    val evmFamilyFullname: String?,
    val parentAssetId: String,
    val status: String,
    val familyName: String,
    val tonTokenCode: String?,
    val darkAngle: Int?,
    val darkBackground: Int?,
    val darkForeground: List<String>?,
    val lightAngle: Int?,
    val lightBackground: Int?,
    val lightForeground: List<String>?
)
