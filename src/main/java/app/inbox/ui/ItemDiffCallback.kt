/*
 * Treats entries that share the same type instance as the same item, then lets each entry compare
 * its own contents to decide on rebinding.
 */
package app.inbox.ui

import androidx.recyclerview.widget.DiffUtil

class ItemDiffCallback :
    DiffUtil.ItemCallback<ListEntry>() {
    override fun areItemsTheSame(oldItem: ListEntry, newItem: ListEntry): Boolean {
        return oldItem.type === newItem.type
    }

    override fun areContentsTheSame(oldItem: ListEntry, newItem: ListEntry): Boolean {
        return oldItem.areContentsTheSame(newItem)
    }
}
