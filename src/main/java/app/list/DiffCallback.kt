package app.list

import androidx.recyclerview.widget.DiffUtil
import app.list.TxListAdapter.ListItem
import app.list.TxListAdapter.ListItem.BalanceItem
import app.list.TxListAdapter.ListItem.TxItem

class DiffCallback : DiffUtil.ItemCallback<ListItem>() {

    /**
     * Argument order is new then old.
     */
    override fun areContentsTheSame(oldItem: ListItem, newItem: ListItem): Boolean {
        return newItem.isSameAs(oldItem)
    }

    override fun areItemsTheSame(oldItem: ListItem, newItem: ListItem): Boolean {
        // Check if both items are of the same type
        if (newItem is TxItem && oldItem is TxItem) {
            // Tx items match by subtype and id, so only the same transaction counts as the same
            // item and areContentsTheSame then decides rebinding.
            return ((newItem is TxItem.Pending && oldItem is TxItem.Pending) ||
                    (newItem is TxItem.Confirmed && oldItem is TxItem.Confirmed)) &&
                    newItem.id == oldItem.id
        }

        if (newItem is BalanceItem && oldItem is BalanceItem) {
            // Header and footer are each treated as one fixed item.
            return (newItem is BalanceItem.Footer && oldItem is BalanceItem.Footer) ||
                    (newItem is BalanceItem.Header && oldItem is BalanceItem.Header)
        }

        // For other types, compare ids
        return newItem.id == oldItem.id
    }


}
