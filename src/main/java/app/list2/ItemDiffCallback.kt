/*
 * Items count as the same row when their keys are equal, and as unchanged when isSameItem holds.
 */
package app.list2

import androidx.recyclerview.widget.DiffUtil

class ItemDiffCallback : DiffUtil.ItemCallback<ListItem>() {

	override fun areItemsTheSame(oldItem: ListItem, newItem: ListItem): Boolean = 
		oldItem.key() == newItem.key()

	override fun areContentsTheSame(oldItem: ListItem, newItem: ListItem): Boolean = 
		oldItem.isSameItem(newItem)

}
