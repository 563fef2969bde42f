/*
 * Tells DiffUtil how to compare outcome rows: by data kind for identity, and by isSameItem for
 * contents.
 */
package app.diff

import androidx.recyclerview.widget.DiffUtil
import app.outcome.OutcomeItem

internal class ListItemDiffCallback : DiffUtil.ItemCallback<OutcomeItem>() {

    override fun areContentsTheSame(oldItem: OutcomeItem, newItem: OutcomeItem) = oldItem.isSameItem(newItem)

    /**
     * Two rows with the same kind count as the same item.
     */
    override fun areItemsTheSame(oldItem: OutcomeItem, newItem: OutcomeItem) = newItem.data.kind == oldItem.data.kind
}
