/*
 * Defines the row model for one wallet, asset or token in the BrareNia list and gives it two
 * comparisons: isSameItem checks a subset of properties, while equals and hashCode cover all of
 * them.
 */
package app.brarenia.model

import asset.AssetAppearance
import app.brarenia.list.BrareNiaViewType
import app.ui.effects.ImageUrls
import app.ui.item.BaseListItem
import ui.list.ListItemType as ItemViewType
import app.list.ListItem

/**
 * Name description and family short name default to "", image rounding to false and appearance to
 * null; every other property must be passed.
 */
class BrareNiaItem(
    val walletIdentifier: String,
    val walletName: String,
    val walletNameDescription: String = "",
    val familyShortName: String = "",
    val fiatPrice: String,
    val lightIconUrl: String?,
    val darkIconUrl: String?,
    val selected: Boolean,
    val walletDescription: String,
    val additionalIcon: ImageUrls?,
    val applyImageRounding: Boolean = false,
    val appearance: AssetAppearance? = null,
) : BaseListItem() {
    /** A wallet, asset or token row, which has no fiat price; no description shows as "". */
    constructor(
        walletIdentifier: String,
        walletName: String,
        walletNameDescription: String?,
        familyShortName: String,
        lightIconUrl: String?,
        darkIconUrl: String?,
        selected: Boolean,
        walletDescription: String,
        additionalIcon: ImageUrls?,
        applyImageRounding: Boolean,
        appearance: AssetAppearance?,
    ) : this(
        walletIdentifier, walletName, walletNameDescription ?: "", familyShortName, "", lightIconUrl,
        darkIconUrl, selected, walletDescription, additionalIcon, applyImageRounding, appearance
    )

    /**
     * Set to true for every instance, so although equals and hashCode include it, it can never
     * make two items differ.
     */
    val isShowIndicator: Boolean = true

    /**
     * Leaves out walletNameDescription, familyShortName and appearance, so two items that differ
     * only in, say, appearance count as the same item here while equals still reports them
     * unequal.
     */
    override fun isSameItem(newItem: ListItem): Boolean =
        newItem is BrareNiaItem &&
                newItem.walletIdentifier == walletIdentifier &&
                newItem.walletName == walletName &&
                newItem.fiatPrice == fiatPrice &&
                newItem.lightIconUrl == lightIconUrl &&
                newItem.darkIconUrl == darkIconUrl &&
                newItem.selected == selected &&
                newItem.walletDescription == walletDescription  &&
                newItem.additionalIcon == additionalIcon &&
                newItem.applyImageRounding == applyImageRounding

    /**
     * Every instance reports the same view type, whatever its property values.
     */
    override fun getViewType(): ItemViewType = BrareNiaViewType.ITEM

    /**
     * Checks identity first, then compares all twelve constructor properties plus isShowIndicator
     * in declaration order, returning false at the first mismatch.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BrareNiaItem) return false

        if (walletIdentifier != other.walletIdentifier) return false
        if (walletName != other.walletName) return false
        if (walletNameDescription != other.walletNameDescription) return false
        if (familyShortName != other.familyShortName) return false
        if (fiatPrice != other.fiatPrice) return false
        if (lightIconUrl != other.lightIconUrl) return false
        if (darkIconUrl != other.darkIconUrl) return false
        if (selected != other.selected) return false
        if (walletDescription != other.walletDescription) return false
        if (additionalIcon != other.additionalIcon) return false
        if (applyImageRounding != other.applyImageRounding) return false
        if (appearance != other.appearance) return false
        if (isShowIndicator != other.isShowIndicator) return false

        return true
    }

    /**
     * Folds the same thirteen values that equals compares, multiplying by 31 at each step and
     * using 0 for a null icon URL, additionalIcon or appearance, so equal items always get equal
     * hashes.
     */
    override fun hashCode(): Int {
        var result = walletIdentifier.hashCode()
        result = 31 * result + walletName.hashCode()
        result = 31 * result + walletNameDescription.hashCode()
        result = 31 * result + familyShortName.hashCode()
        result = 31 * result + fiatPrice.hashCode()
        result = 31 * result + (lightIconUrl?.hashCode() ?: 0)
        result = 31 * result + (darkIconUrl?.hashCode() ?: 0)
        result = 31 * result + selected.hashCode()
        result = 31 * result + walletDescription.hashCode()
        result = 31 * result + (additionalIcon?.hashCode() ?: 0)
        result = 31 * result + applyImageRounding.hashCode()
        result = 31 * result + (appearance?.hashCode() ?: 0)
        result = 31 * result + isShowIndicator.hashCode()
        return result
    }

    /**
     * The label reads BrareNiaItemRvModel rather than the class name, so logs show that name.
     */
    override fun toString(): String =
        "BrareNiaItemRvModel(" +
                "walletIdentifier=$walletIdentifier, " +
                "walletName=$walletName, " +
                "walletNameDescription=$walletNameDescription, " +
                "familyShortName=$familyShortName, " +
                "fiatPrice=$fiatPrice, " +
                "lightIconUrl=$lightIconUrl, " +
                "darkIconUrl=$darkIconUrl, " +
                "selected=$selected, " +
                "walletDescription=$walletDescription, " +
                "additionalIcon=$additionalIcon, " +
                "applyImageRounding=$applyImageRounding, " +
                "appearance=$appearance, " +
                "isShowIndicator=$isShowIndicator)"
}
