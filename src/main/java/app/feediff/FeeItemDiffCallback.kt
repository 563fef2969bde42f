package app.feediff

import androidx.recyclerview.widget.DiffUtil
import app.feeitems.FeeListItem

/** Rows are the same row when they show the same option (or the same title); their content when all they show is equal. */
class FeeItemDiffCallback : DiffUtil.ItemCallback<FeeListItem>() {
    override fun areItemsTheSame(oldItem: FeeListItem, newItem: FeeListItem): Boolean = when {
        oldItem is FeeListItem.Selectable && newItem is FeeListItem.Selectable -> oldItem.fee.unit == newItem.fee.unit
        else -> oldItem.javaClass == newItem.javaClass && (oldItem !is FeeListItem.Option || oldItem.title == (newItem as FeeListItem.Option).title)
    }

    /** The custom fee's row holds what is being typed in it, so it is not bound again while it shows. */
    override fun areContentsTheSame(oldItem: FeeListItem, newItem: FeeListItem): Boolean =
        oldItem == newItem || (oldItem is FeeListItem.CustomFee && newItem is FeeListItem.CustomFee)
}
