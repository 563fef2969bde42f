/*
 * Applies a value to a receiver chosen by mode: mode 0 submits a list of items to a BuyAdapter,
 * and other modes open a disconnect dialog for a wallet connection inside a WalletConnectFragment.
 */
package app.buy2

import app.buy2.adapter.BuyAdapter
import app.buy2.adapter.BuyItem
import fragmentargs.withArguments
import app.disconnect.DisconnectDialogFragment as WalletActionDialog
import app.walletconnect.model.ConnectionDetails
import app.walletconnect.ui.WalletAction as ConnectionType
import app.walletconnect.ui.WalletConnectFragment

class SubmitOrSessionHandler(private val mode: Int, private val receiver: Any): (Any) -> Unit {

    override fun invoke(p0: Any) {
        when(mode) {
            0 -> {
                val items = p0 as kotlin.collections.List<*>
                with(receiver as BuyAdapter) {
                    (items as List<BuyItem>).let { newList ->
                        submitList(newList)
                    }
                }
            }
            else -> {
            val details = p0 as ConnectionDetails
            with(receiver as WalletConnectFragment) {

                // Only Sign connections carry a topic; any other connection type makes this cast
                // throw ClassCastException.
                val topicArg = "args_topic" to (details.connectionType as ConnectionType.Sign).topic
                val dappUrlArg = "args_dapp_url" to details.dappUrl
                // The dialog is tagged with its class name in the child fragment manager.
                WalletActionDialog()
                    .apply { withArguments(topicArg, dappUrlArg) }
                    .show(childFragmentManager, WalletActionDialog::class.java.name)

            }
        }
        }
    }


}
