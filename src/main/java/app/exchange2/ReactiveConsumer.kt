/*
 * Handles a pushed value by the kind fixed at construction. Kind 18 casts the target to the wallet
 * view model and sets its asset list to the shown wallet's assets, or to an empty list when there
 * is no wallet. Any other kind throws.
 */
package app.exchange2

import app.assetdetail.WalletsAndAssetsModel
import app.wallet.overview.WalletViewModel2
import func.ThrowingConsumer
import presentation.Presenter

/** Kind-switch consumer; kind 18: the wallet screen lists the assets of the wallet it shows. */
class ReactiveConsumer(private val target: Any, private val kind: Int) : ThrowingConsumer<Any?> {
    override fun accept(value: Any?) {
        when (kind) {
            18 -> {
                val viewModel = target as WalletViewModel2
                val wallet = (value as WalletsAndAssetsModel).wallet
                Presenter.set(viewModel.assetsState, if (wallet != null) viewModel.dataSource.assetsOf(wallet) else emptyList())
            }
            else -> throw IllegalArgumentException("No kind $kind")
        }
    }
}
