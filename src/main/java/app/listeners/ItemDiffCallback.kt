/*
 * Compares two ListItem values in two ways: one override delegates to isSameItem, the other
 * matches key ids only.
 */
package app.listeners

import androidx.recyclerview.widget.l_2

class ItemDiffCallback : l_2.e_2<ListItem>() {
    override fun a(oldItem: ListItem, newItem: ListItem): Boolean = oldItem.isSameItem(newItem)

    override fun b(oldItem: ListItem, newItem: ListItem): Boolean = newItem.key.id   == oldItem.key.id
}
