package asset

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * How an asset is drawn: its colour gradient in the main theme ([mainScheme]) and in the
 * alternative one ([alternativeScheme]), for the wallet asset [walletAssetId] and, for a token, the
 * token asset [tokenAssetId].
 */
@Parcelize
data class AssetAppearance(
    val mainScheme: ColorScheme,
    val alternativeScheme: ColorScheme,
    val walletAssetId: String,
    val tokenAssetId: String
) : Parcelable
