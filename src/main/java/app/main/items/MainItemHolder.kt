package app.main.items

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.main.model.MainItem

/** A row of the main screen's list, showing one [MainItem]. */
abstract class MainItemHolder(view: View) : RecyclerView.ViewHolder(view) {

    /** Shows [item]; each holder shows the kind of item it is made for and leaves others alone. */
    open fun bind(item: MainItem) {}

    /** Stops what the row runs (its animations) when it leaves the screen. */
    open fun unbind() {}
}
