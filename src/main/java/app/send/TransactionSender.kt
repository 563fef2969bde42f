/*
 * Builds a Cardano transaction to the address it receives, using the captured amount, wallet and
 * fee settings. The wallet must be an AdaWallet and the estimator a Fee.Estimate, or the casts
 * throw. It returns the Single from createCardanoTx without subscribing to it.
 */
package app.send

import java.math.BigDecimal
import com.example.cardano.domain.entity.AdaWallet
import ada.FeeParams
import cardano.TxResult
import app.alerts.Fee
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import core.send.SendMode
import wallet.Wallet

class TransactionSender(
    private val feeEstimator: Fee,
    private val sendMode: SendMode,
    private val syncWallet: Wallet,
    private val amount: BigDecimal,
    private val sendUseCase: SendUseCase
) : Function<String, Single<TxResult>> {
    override fun apply(address: String): Single<TxResult> {
        val transactionService = sendUseCase.createCardanoTx
        val wallet = syncWallet as AdaWallet
        val estimate = feeEstimator as Fee.Estimate
        // FeeParams takes the unit, rate, base fee and ttl from the estimate. The last argument is
        // true only for SEND_ALL mode.
        return transactionService.createTransaction(
            amount,
            address,
            wallet,
            FeeParams(
                estimate.feeUnit,
                estimate.feeRate,
                estimate.baseFee,
                estimate.ttl
            ),
            true,
            sendMode == SendMode.SEND_ALL
        )
    }
}
