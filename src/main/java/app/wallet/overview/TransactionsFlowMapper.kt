/*
 * Casts the value to a Wallet and fetches assets by its id. Each successful result then logs the
 * see-all-transactions analytics event.
 */
package app.wallet.overview

import func.ThrowingFunction
import app.rx.source.DoOnSuccessSource
import wallet.Wallet

internal class TransactionsFlowMapper(private val viewModel: WalletViewModel2) : ThrowingFunction<Any?, Any?> {
    override fun apply(value: Any?): Any? {
        val wallet = value as Wallet
        val flow = viewModel.assetsSource.fetch(wallet.id)
        return DoOnSuccessSource(flow, AssetSeeAllTransactionsConsumer(viewModel))
    }
}
