/*
 * Checks the fee against the balance of the wallet that pays it, unless the result already reports
 * InsufficientFundsException, in which case it passes the result on untouched. Otherwise it loads
 * the fee wallet and pairs its total amount with its blockchain name. It maps that pair through
 * FeeBalanceExceptionsMapper and merges the outcome with the incoming result via ExceptionsMerger.
 */
package send.validation

import common.EventWrapper
import result.OperationResult
import wallet.Wallet
import app.wallet.error.WalletException
import app.wallet.fee.FeeCalculator
import app.wallet.fee.FeeInfo
import app.wallet.transaction.TransactionData
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import app.alerts.Fee
import send.result.GetAllTxUseCase
import java.math.BigDecimal

class FeeValidationMapper(
    private val sendUseCase: SendFlowBuilder,
    private val selectedWallet: Wallet,
    private val amount: BigDecimal,
    private val selectedFee: FeeCalculator<FeeInfo>,
    private val availableFee: EventWrapper<Fee>,
    private val feeIncluded: Boolean,
    private val txData: EventWrapper<OperationResult<TransactionData>>,
) : Function<GetAllTxUseCase, Single<GetAllTxUseCase>> {

    override fun apply(t: GetAllTxUseCase): Single<GetAllTxUseCase> = if (t is GetAllTxUseCase.Failure &&
        t.exceptions.filterIsInstance<WalletException.InsufficientFundsException>().isNotEmpty()
    ) {
        Single.just(t)
    } else {
        sendUseCase.walletsRepository
            .getFeeWallet(selectedWallet)
            .map { feeWallet ->
                Pair(
                    SendFlowBuilder.calculateTotalAmount(sendUseCase, feeWallet, txData),
                    feeWallet.blockchainName
                )
            }
            .map(
                FeeBalanceExceptionsMapper(
                    selectedWallet,
                    selectedFee,
                    availableFee,
                    amount,
                    feeIncluded,
                )
            )
            .map(ExceptionsMerger(t))
    }
}
