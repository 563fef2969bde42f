/*
 * Follows the approval call: reads the current wallet from the swap controller's wallet state,
 * refreshes it on the IO scheduler, then passes it with the approval result to WalletMapper. It
 * sits between the approve use case and ApproveResultMapper in ApproveEntityMapper's chain.
 */
package exchange.approve

import io.reactivex.rxjava3.core.Single
import model.ApproveData
import wallet.Wallet
import result.DataWrapper
import result.OperationResult
import rx.RxSchedulers
import walletrelay.WalletRelays

class ApproveDataMapper(
    val presenter: ApproveViewModel
) : io.reactivex.rxjava3.functions.Function<OperationResult<ApproveData>, Single<OperationResult<ApproveData>>> {
    override fun apply(data: OperationResult<ApproveData>): Single<OperationResult<ApproveData>> {
        val swapController = presenter.swapController
        val walletState = swapController.walletState
        val currentWallet = WalletRelays.first(walletState, walletState)
        val refreshed = RxSchedulers.subscribeSingleOnIo(
            currentWallet.flatMap { wallet: DataWrapper<Wallet> -> swapController.refreshWallet(wallet) }
        )
        return refreshed.flatMap(WalletMapper(presenter, data))
    }
}
