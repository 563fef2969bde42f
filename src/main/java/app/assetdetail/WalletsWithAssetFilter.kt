package app.assetdetail

import io.reactivex.rxjava3.functions.Function
import wallet.Wallet

/** The wallets of the asset [assetId], in their order. */
class WalletsWithAssetFilter(val assetId: String) : Function<List<Wallet>, List<Wallet>> {
    @Throws(Exception::class)
    override fun apply(wallets: List<Wallet>): List<Wallet> = wallets.filter { it.assetId == assetId }
}
