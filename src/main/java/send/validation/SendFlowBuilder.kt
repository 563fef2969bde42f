/*
 * Reads the current send form from the send repository and runs it through SendValidationFunction.
 * It also hosts the total-amount calculation shared by the amount and fee stages. Its public
 * fields are the dependencies those stages reach through it.
 */
package send.validation

import common.EventWrapper
import result.OperationResult
import settings.SettingsStore
import app.util.combineLatest
import app.util.sumAmounts
import wallet.Wallet
import app.wallet.bitcoin.BitcoinTransactionData
import wallets.WalletsRepository
import app.wallet.transaction.TransactionData
import io.reactivex.rxjava3.core.Single
import app.limits.DailyLimitsContext
import app.send2.SendRepository
import send.result.GetAllTxUseCase
import java.math.BigDecimal

class SendFlowBuilder(
    val syncManager: SettingsStore,
    val checkSendDailyLimitUseCase: DailyLimitsContext,
    val walletsRepository: WalletsRepository,
    val sendRepository: SendRepository,
) {

    fun buildSendFlow(includeDailyLimit: Boolean): Single<GetAllTxUseCase> {
        val repository = sendRepository
        val selectedWallet = repository.selectedWallet
        val address = repository.address
        val amount = repository.amount
        val selectedFee = repository.selectedFee
        val sendSettings = repository.sendSettings
        val memo = repository.memo
        // Each source contributes only its first value via firstOrError, so a source that
        // completes without emitting makes the Single fail. The eight values line up, in this
        // order, with SendValidationFunction's parameters.
        return combineLatest(
            selectedWallet.hide().firstOrError(),
            address.hide().firstOrError(),
            amount.hide().firstOrError(),
            selectedFee.hide().firstOrError(),
            repository.observeFee().firstOrError(),
            sendSettings.hide().firstOrError().map { it.feeIncluded },
            memo.hide().firstOrError(),
            repository.observeReplaceRawTxData().firstOrError(),
            SendValidationFunction(
                this,
                includeDailyLimit
            ),
        )
    }

    companion object {

        fun calculateTotalAmount(
            sendUseCase: SendFlowBuilder,
            wallet: Wallet,
            txData: EventWrapper<OperationResult<TransactionData>>,
        ): BigDecimal = when (val it = txData.value) {
            is OperationResult.Success -> {
                val data = it.data as TransactionData?
                if (data is BitcoinTransactionData) {
                    val usedUtxo = data.usedUtxos
                    val totalUtxoInputAmount =
                        usedUtxo.sumAmounts { utxo -> utxo.value }
                            .movePointLeft(wallet.decimals)
                    totalUtxoInputAmount + wallet.balance
                } else {
                    wallet.balance
                }
            }

            else -> wallet.balance
        }
    }
}
