/*
 * Tells DiffUtil how to compare sections.
 */
package app.diff

import androidx.recyclerview.widget.DiffUtil
import app.outcome.SectionItem

internal class SectionDiffCallback : DiffUtil.ItemCallback<SectionItem>() {

    override fun areContentsTheSame(oldItem: SectionItem, newItem: SectionItem) = oldItem.isSameItem(newItem)

    /**
     * Every pair counts as the same item, so only isSameItem decides whether a section changed.
     */
    override fun areItemsTheSame(oldItem: SectionItem, newItem: SectionItem) = true
}
