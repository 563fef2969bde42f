package app.events

import androidx.core.view.isVisible
import app.walletdetails.WalletDetailsPagerFragment
import asset.Network

/**
 * Kind-switch handler; kind 2: the wallet details pager offers its action button for a wallet with
 * a configuration (Tron, or a Bitcoin-like chain's address type).
 */
class EventHandler(private val target: Any, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            2 -> (target as WalletDetailsPagerFragment).binding.btnWalletAction.isVisible = value in CONFIGURABLE
            else -> throw IllegalArgumentException("No kind $kind")
        }
    }

    companion object {
        /** The families whose wallets have a configuration. */
        val CONFIGURABLE = setOf(Network.TRX, Network.BTC, Network.BTC_SEGWIT, Network.LTC_SEGWIT, Network.DOGE, Network.BCH)
    }
}
