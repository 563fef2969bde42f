/*
 * Validates one snapshot of the send form in order: sync check, address, amount warnings, fee
 * balance and daily limit. Each stage merges its findings into the GetAllTxUseCase it receives.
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
import app.alerts.Fee
import send.result.GetAllTxUseCase
import java.math.BigDecimal

class SendValidationFunction(
    private val sendUseCase: SendFlowBuilder,
    private val includeDailyLimit: Boolean,
) : (Wallet?, String?, BigDecimal?, FeeCalculator<FeeInfo>?, EventWrapper<Fee>, Boolean, EventWrapper<String>, EventWrapper<OperationResult<TransactionData>>) -> Single<GetAllTxUseCase> {

    override fun invoke(
        selectedWallet: Wallet?,
        address: String?,
        amount: BigDecimal?,
        selectedFee: FeeCalculator<FeeInfo>?,
        fee: EventWrapper<Fee>,
        feeIncluded: Boolean,
        memo: EventWrapper<String>,
        replaceRawTxData: EventWrapper<OperationResult<TransactionData>>,
    ): Single<GetAllTxUseCase> {
        // The four nullable inputs are forced with !!, so a null wallet, address, amount or fee
        // calculator throws NullPointerException before any Single is built.
        val wallet = selectedWallet!!
        val recipient = address!!
        val sendAmount = amount!!
        val feeCalculator = selectedFee!!
        // A syncing wallet short-circuits: only the SyncInProgressException is returned and no
        // other stage runs.
        return if (sendUseCase.syncManager.isSyncing(wallet)) {
            Single.just<GetAllTxUseCase>(
                GetAllTxUseCase.Failure(listOf(WalletException.SyncInProgressException(wallet)))
            )
        } else {
            // An empty address skips AddressValidationCallable. Because the map below applies to
            // either branch, it still goes through the amount, fee and limit stages.
            if (recipient.isEmpty()) {
                Single.just<GetAllTxUseCase>(GetAllTxUseCase.Failure(listOf(WalletException.AddressInvalidException())))
            } else {
                // An unsupported wallet makes this Single fail, so the later stages are skipped
                // and an error is emitted instead of a result.
                Single.fromCallable(AddressValidationCallable(wallet, recipient))
            }.map(
                AmountWarningsMapper(
                    sendAmount,
                    sendUseCase,
                    wallet,
                    replaceRawTxData,
                    memo
                )
            )
                .flatMap(
                    FeeValidationMapper(
                        sendUseCase,
                        wallet,
                        sendAmount,
                        feeCalculator,
                        fee,
                        feeIncluded,
                        replaceRawTxData
                    )
                )
                .flatMap(
                    DailyLimitCheck(includeDailyLimit, sendUseCase, wallet, sendAmount)
                )
        }
    }
}
