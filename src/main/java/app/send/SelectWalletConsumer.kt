/*
 * Ignores the outcome it receives and sets the captured WalletSelection, which may be null, as the
 * current selection.
 */
package app.send

import io.reactivex.rxjava3.functions.Consumer
import wallet.WalletSelection

class SelectWalletConsumer(
    private val owner: OpenCryptoOperation,
    private val selectedWallet: WalletSelection?
) : Consumer<OpenCryptoOperation.SyncOutcome> {
    override fun accept(it: OpenCryptoOperation.SyncOutcome) {
        owner.selectedWalletProvider.setSelection(selectedWallet)
    }
}
