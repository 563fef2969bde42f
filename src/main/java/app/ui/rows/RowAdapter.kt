/*
 * Turns a list of Row items into RecyclerView rows. The ListAdapter diffs each submitted list
 * using Diff, then onCreateViewHolder inflates a row and onBindViewHolder fills it through
 * Holder.bind. Rows are matched by id and redrawn only when some field differs.
 */
package app.ui.rows

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/** Shows [Row]s; a click on one hands its payload to [onClick]. Empty texts hide their views. */
class RowAdapter<T>(private val onClick: (T) -> Unit) : ListAdapter<Row<T>, RowAdapter<T>.Holder>(Diff()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(ItemListRowBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) = holder.bind(getItem(position))

    inner class Holder(private val binding: ItemListRowBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(row: Row<T>) {
            binding.tvTitle.text = row.title
            binding.tvSubtitle.text = row.subtitle
            // Visibility is set on every bind because a recycled holder keeps the state of the row
            // it showed before; an empty subtitle collapses the view instead of leaving a blank
            // line.
            binding.tvSubtitle.visibility = if (row.subtitle.isEmpty()) View.GONE else View.VISIBLE
            binding.tvValue.text = row.value
            binding.tvValueSub.text = row.valueSub
            binding.tvValueSub.visibility = if (row.valueSub.isEmpty()) View.GONE else View.VISIBLE
            // The listener is replaced on each bind, so a recycled view hands back the payload of
            // the row it now shows.
            binding.root.setOnClickListener { onClick(row.payload) }
        }
    }

    private class Diff<T> : DiffUtil.ItemCallback<Row<T>>() {
        /**
         * Only ids are compared here, so a row whose texts change is kept as the same item and
         * redrawn in place.
         */
        override fun areItemsTheSame(oldItem: Row<T>, newItem: Row<T>): Boolean = oldItem.id == newItem.id

        /**
         * Data class equality compares every field, the payload too, so a changed payload also
         * counts as changed content.
         */
        override fun areContentsTheSame(oldItem: Row<T>, newItem: Row<T>): Boolean = oldItem == newItem
    }
}
