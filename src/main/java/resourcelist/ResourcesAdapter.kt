/*
 * Shows the Tron resources list as RecyclerView rows. Each item's viewType picks the layout, and a
 * ResourceItem is bound into its title, "available / limit" text, progress bar and balance. The
 * memo row gets only a click listener that calls onMemoClick. Diffing is left to the items' own
 * identity and content checks.
 */
package resourcelist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.list.ListItem
import io.noone.androidwallet.R

/**
 * The rows of the Tron resources screen: a [ResourceItem] per resource and the [MemoItem] row,
 * whose click runs [onMemoClick].
 */
class ResourcesAdapter(private val onMemoClick: () -> Any?) :
    ListAdapter<ListItem, RecyclerView.ViewHolder>(Diff) {

    override fun getItemViewType(position: Int): Int = getItem(position).viewType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Any viewType other than TYPE_MEMO gets the resource layout, so a new row type needs its
        // own branch here.
        return if (viewType == TYPE_MEMO) {
            MemoHolder(inflater.inflate(R.layout.item_tron_memo, parent, false))
        } else {
            ResourceHolder(inflater.inflate(R.layout.item_tron_resource, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // The cast holds because the holder was made from the same item's viewType.
        when (holder) {
            is ResourceHolder -> holder.bind(item as ResourceItem)
            is MemoHolder -> holder.itemView.setOnClickListener { onMemoClick() }
        }
    }

    class ResourceHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val title: TextView = view.findViewById(R.id.resource_title)
        private val amount: TextView = view.findViewById(R.id.resource_amount)
        private val progress: ProgressBar = view.findViewById(R.id.resource_progress)
        private val balance: TextView = view.findViewById(R.id.resource_balance)

        fun bind(item: ResourceItem) {
            title.text = item.title
            // For example, available "1200" and limit "5000" show as "1200 / 5000".
            amount.text = "${item.available} / ${item.limit}"
            progress.progress = item.percent
            balance.text = item.balance
        }
    }

    class MemoHolder(view: View) : RecyclerView.ViewHolder(view)

    private object Diff : DiffUtil.ItemCallback<ListItem>() {
        /**
         * A resource row keeps its identity by title, and any MemoItem counts as the same row, so
         * a changed memo flag updates that row in place.
         */
        override fun areItemsTheSame(oldItem: ListItem, newItem: ListItem) = oldItem.areItemsTheSame(newItem)

        override fun areContentsTheSame(oldItem: ListItem, newItem: ListItem) = oldItem.areContentsTheSame(newItem)
    }

    companion object {
        /**
         * The items' viewType getters return these values, so the two must stay distinct.
         */
        const val TYPE_RESOURCE = 1
        const val TYPE_MEMO = 2
    }
}
