/*
 * Recycler row model for a switcher row, typed ItemType.SWITCHER, defaulting to DisplayMode.SINGLE
 * and TransactionType.TRANSACTIONS.
 */
package app.transactions

import display.DisplayMode
import app.recycler.ItemType
import app.recycler.RecyclerModel

data class TransactionsSwitcherRvModel(
    val title: String,
    val isSwitched: Boolean,
    val orientation: DisplayMode = DisplayMode.SINGLE,
    val transactionType: TransactionType = TransactionType.TRANSACTIONS
) : RecyclerModel() {
    override fun getType(): ItemType = ItemType.SWITCHER

    /**
     * All four fields take part in identity, so toggling isSwitched makes the row a different item
     * rather than the same item with changed contents.
     */
    override fun isSameItem(newItem: RecyclerModel): Boolean = when (newItem) {
        is TransactionsSwitcherRvModel -> title == newItem.title
                && isSwitched == newItem.isSwitched
                && orientation == newItem.orientation
                && transactionType == newItem.transactionType
        else -> false
    }
}
