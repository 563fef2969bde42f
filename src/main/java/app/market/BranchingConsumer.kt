package app.market

import app.exchange.BitcoinLikeConfigurationFragment
import app.walletdetails.WalletDetailsPagerFragment
import extensions.withArgs

/** Kind-switch consumer; kind 2: the wallet details pager shows the Bitcoin-like configuration of the wallet it is given. */
class BranchingConsumer(private val target: Any, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            2 -> {
                val dialog = BitcoinLikeConfigurationFragment()
                dialog.withArgs("args_wallet_id" to value as String)
                dialog.show((target as WalletDetailsPagerFragment).childFragmentManager, "BtcWalletConfigurationDialog")
            }
            else -> throw IllegalArgumentException("No kind $kind")
        }
    }
}
