package app.assetdetail

import io.reactivex.rxjava3.functions.Function
import wallet.Wallet

/** Records the wallet the user picked as the screen's wallet choice and passes it on. */
class SelectedWalletMapper(val viewModel: AssetDetailViewModel, val variant: Int) : Function<Any, Wallet> {
    @Throws(Exception::class)
    override fun apply(value: Any): Wallet {
        val wallet = value as Wallet
        viewModel.assetService.selectedWalletRelay.accept(Selection.Some(wallet))
        return wallet
    }
}
