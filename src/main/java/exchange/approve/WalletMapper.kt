/*
 * Runs the wallet operation for the refreshed wallet and converts the outcome into the approval
 * result through toSingle with WalletResultMapper, which is given the original approval result.
 */
package exchange.approve

import io.reactivex.rxjava3.core.Single
import model.ApproveData
import wallet.Wallet
import result.DataWrapper
import result.OperationResult

class WalletMapper(
    val presenter: ApproveViewModel,
    val data: OperationResult<ApproveData>
) : io.reactivex.rxjava3.functions.Function<DataWrapper<Wallet>, Single<OperationResult<ApproveData>>> {
    override fun apply(getWallet: DataWrapper<Wallet>): Single<OperationResult<ApproveData>> {
        val operation = presenter.walletOperationUseCase.execute(getWallet)
        val mapper = WalletResultMapper(data)
        return operation.toSingle(mapper)
    }
}
