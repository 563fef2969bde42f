package adapters

import androidx.recyclerview.widget.RecyclerView

/** A list's adapter that shows the rows it is given with [setItems], each replacing the ones before. */
abstract class BaseListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    protected var items: List<Any?> = emptyList()
        private set

    @Suppress("NotifyDataSetChanged")
    fun setItems(items: List<*>) {
        this.items = items.toList()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size
}
