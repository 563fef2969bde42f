/*
 * Routes clicks from three screens through one listener type, picking the branch by variant and
 * casting the target to the owning fragment or view holder. Variant 0 sends the pager's wallet id
 * down one of two view-model event channels by the wallet's type. Variant 1 forwards to the
 * details view model, and any other variant asks the receive screen to generate a QR code.
 */
package app.walletdetails

import android.view.View
import coins.CoinWallet
import details.DetailsFragment
import io.noone.androidwallet.ui.receive.QrCodeState
import io.noone.androidwallet.ui.receive.ReceiveAdapter
import kotlinx.coroutines.flow.update
import app.wallet.tron.Account
import app.wallet.tron.Trc20Token

class ClickHandler(
    val target: Any,
    val variant: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (variant) {
            0 -> {
                val viewModel = (target as WalletDetailsPagerFragment).viewModel

                val asset = viewModel.state.value.wallet

                // A CoinWallet goes to coinWalletEvent and a Trc20Token or Account goes to
                // tokenWalletEvent. Any other wallet, including null, sends nothing.
                if (asset is CoinWallet) {
                    viewModel.coinWalletEvent.k(viewModel.walletId)
                } else if (asset is Trc20Token || asset is Account) {
                    viewModel.tokenWalletEvent.k(viewModel.walletId)
                }
            }
            1 -> (target as DetailsFragment).viewModel.onActionClicked()
            else -> {
                (target as ReceiveAdapter.ViewHolder).fragment.viewModel.also {
                    // With no selected wallet the block exits and the UI state is left unchanged.
                    val wallet = it.selectedWallet.value ?: return@also
                    // update applies the copy atomically to the state flow. It keeps every other
                    // field and replaces only generateQrCode with a request for the wallet's
                    // address.
                    it.uiState.update { state ->
                        state.copy(
                            generateQrCode = QrCodeState.Generate(wallet.address)
                        )
                    }
                }
            }
        }
    }
}
