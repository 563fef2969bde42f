/*
 * Tells DiffUtil whether two BalanceItem rows are one entry, via isSameAs, and whether their
 * contents match. Two wallet rows match on their wallet addresses, ignoring case, unless
 * forceChanged is set; every other pair matches only when both share the identical type object.
 */
package app.balance3

import androidx.recyclerview.widget.DiffUtil
import sg.BalanceItem
import sg.BalanceWalletItem

class BalanceDiffCallback : DiffUtil.ItemCallback<BalanceItem>() {
    var forceChanged = false

    final override fun areItemsTheSame(
        oldItem: BalanceItem, newItem: BalanceItem
    ): Boolean = newItem.isSameAs(oldItem)

    final override fun areContentsTheSame(
        oldItem: BalanceItem, newItem: BalanceItem
    ): Boolean {
        if (!forceChanged && newItem is BalanceWalletItem && oldItem is BalanceWalletItem) {
            // A new wallet row with no wallet counts as unchanged. An old row with no wallet, set
            // against a new row that has one, counts as changed.
            val b = newItem.wallet ?: return true
            return oldItem.wallet?.let { it.address().equals(b.address(), true) } == true
        }

        return newItem.type === oldItem.type
    }

}
