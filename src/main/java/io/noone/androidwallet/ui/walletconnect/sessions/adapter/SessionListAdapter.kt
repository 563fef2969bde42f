/*
 * Shows a list of rows in one of two view types, a session row or a loading row. getItemViewType
 * picks the type from the item's class, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder fills only session holders, whose tap hands the item to the callback. ItemDiff
 * lets ListAdapter match rows between submitted lists, so only changed rows are rebound.
 */
package io.noone.androidwallet.ui.walletconnect.sessions.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.list.ListItem
import app.ui.effects.ViewUtils
import io.noone.androidwallet.R
import lists.items.LoadingListItem

/**
 * The WalletConnect sessions list: a loading row until the sessions are loaded, then one row per
 * session (the dApp's icon, name and url); a tap on a session row goes to [onSessionClick].
 */
class SessionListAdapter(
    private val onSessionClick: (WcSessionListItem) -> Unit
) : ListAdapter<ListItem, RecyclerView.ViewHolder>(ItemDiff) {

    /**
     * Any item that is not a WcSessionListItem gets the loading type, so it is drawn with the
     * loading layout.
     */
    override fun getItemViewType(position: Int): Int =
        if (getItem(position) is WcSessionListItem) TYPE_SESSION else TYPE_LOADING

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == TYPE_SESSION) {
            SessionHolder(inflater.inflate(R.layout.item_wallet_connect_session, parent, false))
        } else {
            LoadingHolder(inflater.inflate(R.layout.item_wallet_connect_loading, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // Loading rows have nothing to bind; checking both holder and item skips any mismatched
        // pair instead of failing a cast.
        if (holder is SessionHolder && item is WcSessionListItem) holder.bind(item)
    }

    private inner class SessionHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val icon: ImageView = view.findViewById(R.id.ivIcon)
        private val name: TextView = view.findViewById(R.id.tvName)
        private val url: TextView = view.findViewById(R.id.tvUrl)

        fun bind(item: WcSessionListItem) {
            ViewUtils.loadIcon(0, icon, null, item.iconUrl, null, true)
            name.text = item.name
            url.text = item.url
            // The listener is set again on each bind, so a recycled row reports the item it now
            // shows.
            itemView.setOnClickListener { onSessionClick(item) }
        }
    }

    private class LoadingHolder(view: View) : RecyclerView.ViewHolder(view)

    private object ItemDiff : DiffUtil.ItemCallback<ListItem>() {
        override fun areItemsTheSame(oldItem: ListItem, newItem: ListItem): Boolean =
            oldItem === LoadingListItem && newItem === LoadingListItem || oldItem.areItemsTheSame(newItem)

        override fun areContentsTheSame(oldItem: ListItem, newItem: ListItem): Boolean = oldItem.areContentsTheSame(newItem)
    }

    private companion object {
        const val TYPE_LOADING = 0
        const val TYPE_SESSION = 1
    }
}
