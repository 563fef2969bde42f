/*
 * Opens the wallets screen through the view model's walletStore, listing only the received wallet,
 * read-only, and set to close once an entry is selected.
 */
package app.assetdetail

import func.ThrowingConsumer
import app.codec.TimestampHelper
import screens.WalletsScreenBuilder
import wallet.Wallet

class WalletConsumer(
    val viewModel: AssetDetailViewModel
) : ThrowingConsumer<Wallet> {

    override fun accept(wallet: Wallet) {
        val walletStore = viewModel.walletStore
        val builder = WalletsScreenBuilder()
        builder.setWallets(TimestampHelper.singletonView(wallet), false)
        builder.readOnly = true
        builder.closeOnSelect = true
        walletStore.open(WalletsScreenBuilder.Screen(builder))
    }
}
