/*
 * Pushes each wallet into the asset service's selected-wallet relay while the service's lock flag
 * is off.
 */
package app.assetdetail

import io.reactivex.rxjava3.functions.Consumer
import wallet.Wallet

/** Selects the wallet, unless the selection is locked. */
class WalletStoreConsumer(val viewModel: AssetDetailViewModel) : Consumer<Wallet> {
    @Throws(Exception::class)
    override fun accept(wallet: Wallet) {
        // While the lock is on, wallets are dropped, not queued.
        if (!viewModel.assetService.walletLocked) {
            viewModel.assetService.selectedWalletRelay.accept(Selection.Some(wallet))
        }
    }
}
