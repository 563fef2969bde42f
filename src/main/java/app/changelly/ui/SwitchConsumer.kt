package app.changelly.ui

import app.walletdetails.WalletDetailsPagerFragment
import wallet.Wallet

/** Kind-switch consumer; kind 3: the wallet details pager titles itself with the wallet's name. */
class SwitchConsumer(private val target: Any, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            3 -> (target as WalletDetailsPagerFragment).binding.toolbar.tvTitle.text = (value as Wallet).name
            else -> throw IllegalArgumentException("No kind $kind")
        }
    }
}
