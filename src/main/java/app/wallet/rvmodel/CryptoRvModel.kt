/*
 * Holds the display data for one crypto wallet row and tells a list diff whether a new row shows
 * the same content.
 */
package app.wallet.rvmodel

import app.ui.effects.ImageUrls
import mf.RvModel
import mf.RvModelType

data class CryptoRvModel(
    val assetId: String,
    val walletName: String,
    val walletDescription: String,
    val walletBalance: String,
    val isSelected: Boolean,
    val walletImage: ImageUrls,
    val additionalIcon: ImageUrls?
) : RvModel() {
    override val type: RvModelType
        get() = RvModelType.CRYPTO

    /**
     * Every field must match, and two null additionalIcon values count as equal; a row of another
     * class never matches.
     */
    override fun areContentsTheSame(newItem: RvModel): Boolean {
        return newItem is CryptoRvModel
            && newItem.assetId == assetId
            && newItem.walletName == walletName
            && newItem.walletDescription == walletDescription
            && newItem.walletBalance == walletBalance
            && newItem.isSelected == isSelected
            && newItem.walletImage == walletImage
            && newItem.additionalIcon == additionalIcon
    }
}
