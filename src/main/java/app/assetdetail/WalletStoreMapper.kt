package app.assetdetail

import io.reactivex.rxjava3.core.MaybeSource
import io.reactivex.rxjava3.functions.Function
import wallet.Wallet

/** The wallet chosen elsewhere, kept only when it holds the screen's asset. */
class WalletStoreMapper(val viewModel: AssetDetailViewModel, val variant: Int) : Function<Wallet, MaybeSource<Wallet>> {
    @Throws(Exception::class)
    override fun apply(wallet: Wallet): MaybeSource<Wallet> = viewModel.assetService.observeAssetId()
        .firstElement()
        .filter { it == wallet.assetId }
        .map { wallet }
}
