/*
 * Turns the fee wallet's spendable balance and blockchain name into a list of WalletException,
 * checking whether that balance covers what the selected wallet's type needs. Token-like types
 * compare the balance with the selected fee alone. AdaWallet and RippleWallet add their own fee
 * sources to the amount. Every other type needs the amount plus the selected fee. A fee that is
 * not set is reported separately at the end.
 */
package send.validation

import common.EventWrapper
import wallet.Wallet
import com.example.cardano.domain.entity.AdaWallet
import app.cardano.model.TransactionInfo
import app.wallet.error.WalletException
import app.wallet.storage.EvmErc20Token
import app.wallet.fee.FeeCalculator
import app.wallet.fee.FeeInfo
import app.wallet7.RippleWallet
import app.wallet9.SolanaToken
import app.wallet.tron.Trc20Token
import io.reactivex.rxjava3.functions.Function
import app.alerts.Fee
import java.math.BigDecimal

class FeeBalanceExceptionsMapper(
    private val selectedWallet: Wallet,
    private val selectedFee: FeeCalculator<FeeInfo>,
    private val availableFee: EventWrapper<Fee>,
    private val amount: BigDecimal,
    private val feeIncluded: Boolean,
) : Function<Pair<BigDecimal, String>, MutableList<WalletException>> {

    override fun apply(t: Pair<BigDecimal, String>) = t.first.let { balance ->
        val blockchainName = t.second

        val exceptions = mutableListOf<WalletException>()
        when {
            // The amount is not part of this comparison: a balance of 0.5 against a selected fee
            // of 0.6 adds the exception, while a balance of 0.6 does not.
            selectedWallet is EvmErc20Token || selectedWallet is TransactionInfo -> {
                if (balance < selectedFee.get().amount) {
                    exceptions.add(WalletException.UnsupportedNetworkException(blockchainName))
                }
            }

            selectedWallet is SolanaToken -> {
                if (balance < selectedFee.get().amount) {
                    exceptions.add(WalletException.UnsupportedNetworkException(blockchainName))
                }
            }

            selectedWallet is Trc20Token -> {
                if (balance < selectedFee.get().amount) {
                    exceptions.add(WalletException.UnsupportedNetworkException(blockchainName))
                }
            }

            selectedWallet is AdaWallet -> {
                // A null value skips the Ada check entirely, while a value of another Fee subtype
                // makes the cast throw.
                val feeWallet = availableFee.value as Fee.UtxoFee?

                // Unless the fee is included, the extra fee of the selected fee data is added
                if (feeWallet != null) {
                    val totalFeeWallet = selectedFee.get().amount.let {
                        if (feeIncluded) {
                            it
                        } else {
                            it + feeWallet.fee
                        }
                    }
                    // For example, a selected fee of 0.2 and a wallet fee of 0.1, with feeIncluded
                    // false, give 0.3. An amount of 10 then needs a balance of at least 10.3, and
                    // equality passes.
                    if (balance < amount + totalFeeWallet) {
                        exceptions.add(WalletException.UnsupportedNetworkException(blockchainName))
                    }
                }
            }

            selectedWallet is RippleWallet -> {
                val feeWallet = availableFee.value as Fee.TokenFee?

                if (feeWallet != null) {
                    // Both fee parts are in the smallest unit and are shifted by the wallet's
                    // decimals. For example, 10 + 2 with 6 decimals gives 0.000012.
                    val fee = (feeWallet.baseFee + feeWallet.priorityFee).toBigDecimal()
                        .movePointLeft(selectedWallet.decimals)
                    if (balance < amount + fee) {
                        exceptions.add(WalletException.UnsupportedNetworkException(blockchainName))
                    }
                }
            }

            else -> {
                if (balance < amount + selectedFee.get().amount) {
                    exceptions.add(WalletException.UnsupportedNetworkException(blockchainName))
                }
            }
        }

        // This is checked after the balance branch, so WalletLockedException, when added, is
        // always last in the list.
        if (!availableFee.isSet) {
            exceptions.add(WalletException.WalletLockedException())
        }

        exceptions
    }
}
