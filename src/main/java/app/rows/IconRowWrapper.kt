package app.rows

import sg.BalanceItem

/** A list row that shows one icon (a drawable resource) with its label; a tap reports [icon]. */
data class IconRowWrapper(val icon: Int, val label: String = "") : BalanceItem(Type.ICON_ROW) {

    /** The same row when it shows the same icon. */
    override fun isSameAs(other: BalanceItem): Boolean = other is IconRowWrapper && other.icon == icon
}
