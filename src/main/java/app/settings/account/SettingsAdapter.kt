/*
 * Keeps the current row list and swaps in new lists through DiffUtil, comparing rows by their own
 * ListItem checks, so only changed rows are redrawn. Binding reads each row as a SettingsItem: it
 * sets the title resource, fills the value text and hides it when there is none. A tap sends the
 * row id's message from the fragment.
 */
package app.settings.account

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.list.ListItem
import io.noone.androidwallet.R
import navigation.NavigationMessageDispatcher

/**
 * The settings rows of [fragment]'s list. Tapping a row sends its screen's message from [fragment]
 * to the screens above it and the activity.
 */
class SettingsAdapter(private val fragment: Fragment) : RecyclerView.Adapter<SettingsAdapter.RowHolder>() {

    var items: List<ListItem> = emptyList()
        private set

    /** Shows [newItems], updating only the rows that changed. */
    fun submit(newItems: List<ListItem>) {
        // The old list is kept for the diff callbacks, and items is replaced before the updates
        // are dispatched, so rebinds triggered by them read the new list.
        val old = items
        items = newItems
        DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = old.size
            override fun getNewListSize() = newItems.size
            override fun areItemsTheSame(o: Int, n: Int) = old[o].areItemsTheSame(newItems[n])
            override fun areContentsTheSame(o: Int, n: Int) = old[o].areContentsTheSame(newItems[n])
        }).dispatchUpdatesTo(this)
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder =
        RowHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_settings_row, parent, false))

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        // Every row must be a SettingsItem; any other ListItem in the list throws
        // ClassCastException here.
        val item = items[position] as SettingsItem
        holder.title.setText(item.title)
        holder.value.text = item.value
        // A null or empty value hides the value view, so a row with value "" shows only its title.
        holder.value.visibility = if (item.value.isNullOrEmpty()) View.GONE else View.VISIBLE
        holder.itemView.setOnClickListener {
            NavigationMessageDispatcher(fragment).dispatch(item.id.message)
        }
    }

    class RowHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.settingsRowTitle)
        val value: TextView = view.findViewById(R.id.settingsRowValue)
    }
}
