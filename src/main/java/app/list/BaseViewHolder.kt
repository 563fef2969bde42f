package app.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A holder that shows one [ListItem]; [unbind] releases what [bind] set up when the row is
 * recycled.
 */
abstract class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    abstract fun bind(item: ListItem)

    open fun unbind() {
    }

    /** The row is taken back for reuse: what [bind] set up is released. */
    fun onRecycle() = unbind()
}
