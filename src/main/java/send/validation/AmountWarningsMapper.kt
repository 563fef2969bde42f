/*
 * Adds amount-related problems to the address check's result: insufficient funds, a zero amount,
 * per-coin minimums and, for Ripple, a non-numeric memo. It collects its own exceptions first and
 * then appends those of an incoming Failure. The result is therefore Valid only when both stages
 * found nothing.
 */
package send.validation

import common.EventWrapper
import result.OperationResult
import app.util.isZero
import wallet.Wallet
import app.wallet.bitcoin.BitcoinWallet
import app.wallet.doge.DogeWallet
import app.wallet.error.WalletException
import app.wallet.ltc.LtcWallet as LitecoinWallet
import app.wallet7.RippleWallet
import app.wallet.transaction.TransactionData
import io.reactivex.rxjava3.functions.Function
import send.result.GetAllTxUseCase
import java.math.BigDecimal

class AmountWarningsMapper(
    private val amount: BigDecimal,
    private val sendUseCase: SendFlowBuilder,
    private val selectedWallet: Wallet,
    private val txData: EventWrapper<OperationResult<TransactionData>>,
    private val memo: EventWrapper<String>,
) : Function<GetAllTxUseCase, GetAllTxUseCase> {

    override fun apply(addressValidationResult: GetAllTxUseCase): GetAllTxUseCase {
        val exceptions = mutableListOf<WalletException>()

        val totalAmount by lazy {
            // The spendable total comes from calculateTotalAmount, which also counts the Bitcoin
            // inputs already used when txData holds them. For example, a balance of 0.01 plus used
            // inputs of 0.0008 gives 0.0108.
            SendFlowBuilder.calculateTotalAmount(
                sendUseCase,
                selectedWallet,
                txData,
            )
        }
        if (amount > totalAmount) {
            exceptions.add(WalletException.InsufficientFundsException())
        }

        // A zero amount is reported and skips the minimum-amount checks, so it never also yields a
        // MinimumAmountException.
        if (amount.isZero()) {
            exceptions.add(WalletException.LimitExceededException())
        } else {
            if (selectedWallet is BitcoinWallet) {
                val minFee = BitcoinWallet.MIN_AMOUNT
                if (amount < minFee) {
                    exceptions.add(WalletException.MinimumAmountException("BTC", minFee))
                }
            }

            if (selectedWallet is DogeWallet) {
                val dogeMinFee = DogeWallet.MIN_AMOUNT

                if (amount < dogeMinFee) {
                    exceptions.add(WalletException.MinimumAmountException("DOGE", dogeMinFee))
                }
            }

            if (selectedWallet is LitecoinWallet) {
                val minFee = LitecoinWallet.MIN_AMOUNT
                if (amount < minFee) {
                    exceptions.add(WalletException.MinimumAmountException("LTC", minFee))
                }
            }
        }

        if (selectedWallet is RippleWallet) {
            // An unset memo passes. A set memo must parse as an unsigned 32-bit integer, so 123
            // passes, while abc, an empty string, -1 or 4294967296 add a NetworkException.
            if (memo.isSet && memo.value?.toUIntOrNull() == null) {
                exceptions.add(WalletException.NetworkException())
            }
        }

        return when {
            exceptions.isEmpty() && addressValidationResult is GetAllTxUseCase.Valid -> GetAllTxUseCase.Valid
            else -> {
                // A Valid address with amount exceptions gives a Failure of just those. An address
                // Failure contributes its exceptions after the amount ones.
                val failure =
                    addressValidationResult as? GetAllTxUseCase.Failure
                failure?.let {
                    exceptions.addAll(it.exceptions)
                }
                GetAllTxUseCase.Failure(exceptions)
            }
        }
    }
}
