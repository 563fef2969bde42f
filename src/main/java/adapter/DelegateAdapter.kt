package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.list.BaseViewHolder
import app.list.ListItem

/**
 * A list adapter over [ListItem]s: each row's view type is its item's [ListItem.viewType], and the
 * holder created for it binds the item. Subclasses create the holders for their view types and
 * leave the others to this class, which has none. [submit] replaces the rows, diffing them with the
 * items' own [ListItem.areItemsTheSame] / [ListItem.areContentsTheSame].
 */
abstract class DelegateAdapter : RecyclerView.Adapter<BaseViewHolder>() {

    var items: List<ListItem> = emptyList()
        private set

    fun submit(newItems: List<Any?>) {
        val next = newItems.filterIsInstance<ListItem>()
        val previous = items
        val diff = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = previous.size
            override fun getNewListSize() = next.size
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                previous[oldItemPosition].areItemsTheSame(next[newItemPosition])
            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                previous[oldItemPosition].areContentsTheSame(next[newItemPosition])
        })
        items = next
        diff.dispatchUpdatesTo(this)
    }

    // -- the name the account-connect screen uses
    fun submitList(newItems: List<Any?>) = submit(newItems)

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = items[position].viewType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        throw IllegalArgumentException("${javaClass.simpleName} has no holder for view type $viewType")

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onViewRecycled(holder: BaseViewHolder) {
        holder.unbind()
    }

    /** Inflates a row's binding into [parent] (not attached) with the given inflating function. */
    protected fun <VB> viewBindingBuilder(
        parent: ViewGroup,
        inflate: (LayoutInflater, ViewGroup, Boolean) -> VB
    ): VB = inflate(LayoutInflater.from(parent.context), parent, false)
}
