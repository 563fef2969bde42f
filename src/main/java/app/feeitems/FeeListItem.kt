package app.feeitems

import app.alerts.Fee

/** A row of the fee screen's list. */
sealed class FeeListItem {

    /** The total the transfer costs with the chosen fee. */
    data class Summary(val title: String, val value: String) : FeeListItem()

    /** One line of the fee's details. */
    data class Detail(val title: String, val subtitle: String, val value: String) : FeeListItem() {
        /** Whether [other] shows the same text, so its row need not be bound again. */
        fun isSameContent(other: Detail): Boolean = this == other
    }

    /** A fee the user can choose, with its amount, fiat price and estimated confirmation time. */
    data class Option(
        val title: String,
        val feeValue: String,
        val fiatPrice: String,
        val estimatedTime: String?,
        val isSelected: Boolean,
        val isNotEnoughFunds: Boolean
    ) : FeeListItem()

    /** The list's title line. */
    data class Header(val title: String) : FeeListItem()

    /** A fee option of the wallet's chain, shown as [text]; tapping it picks [fee]. */
    data class Selectable(val fee: Fee, val text: String, val isSelected: Boolean) : FeeListItem()

    /** The custom level's input, under its row while it is picked: [option] is the level's empty entry, [fee] the fee picked. */
    data class CustomFee(val title: String, val option: Fee, val fee: Fee) : FeeListItem()

    /** A note under the options. */
    data class Notice(val text: String) : FeeListItem()
}
