package io.noone.androidwallet.ui.walletconnect.sessions.adapter

import app.list.ListItem
import com.reown.walletkit.client.Wallet

/** A settled WalletConnect session in the sessions list: the dApp it connects, by its topic. */
data class WcSessionListItem(val session: Wallet.Model.Session) : ListItem() {

    val topic: String
        get() = session.topic

    val name: String
        get() = session.metaData?.name.orEmpty()

    val url: String
        get() = session.metaData?.url.orEmpty()

    val iconUrl: String?
        get() = session.metaData?.icons?.firstOrNull()

    override fun areItemsTheSame(newItem: ListItem): Boolean = newItem is WcSessionListItem && newItem.topic == topic
}
