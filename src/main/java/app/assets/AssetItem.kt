package app.assets

import assets.Asset
import java.math.BigDecimal

/**
 * One row of the asset management list: the [asset], the [amount] held of it and whether the user
 * has hidden it from the wallet ([isHidden]).
 */
data class AssetItem(
    val asset: Asset,
    val amount: BigDecimal,
    val isHidden: Boolean
) {
    /** The id of the row's asset. */
    val id: String
        get() = asset.id
}
