/*
 * Parcelable value pairing a parent asset with one child asset and the child's optional balance
 * text, so it can travel in a Bundle; Parcelize generates the writing and reading code.
 */
package app.zalvonix

import android.os.Parcelable
import assets.Asset
import kotlinx.parcelize.Parcelize

@Parcelize
data class AssetNetworkSelectorDataModel(
    val parentAsset: Asset,
    val childAsset: Asset,
    val childBalance: String?
) : Parcelable
