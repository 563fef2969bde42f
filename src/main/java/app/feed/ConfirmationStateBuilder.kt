/*
 * Turns six combined values into the confirmation screen content: a validity flag, wallet, amount,
 * total fee text, receiver address and button state. A true flag gives Ready and false gives
 * Insufficient. The fiat total is amount times wallet.fiatRate(), and amounts and fiat are
 * formatted through Formatting.
 */
package app.feed

import io.noone.androidwallet.R
import java.math.BigDecimal
import confirm.ButtonState
import confirm.ConfirmState
import func.ThrowingFunction6
import utils.Formatting
import wallet.Wallet

class ConfirmationStateBuilder<T1, T2, T3, T4, T5, T6, O : Any>(val viewModel: ReplaceTxPm) : ThrowingFunction6<T1, T2, T3, T4, T5, T6, O> {
    /**
     * The inputs are cast by position, so the caller must supply them in this order. A mismatch
     * throws ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun apply(t1: T1, t2: T2, t3: T3, t4: T4, t5: T5, t6: T6): O { val isValidTx = t1 as Boolean; val wallet = t2 as Wallet; val amount = t3 as BigDecimal; val totalFee = t4 as String; val receiverAddress = t5 as String; val buttonHolder = t6 as ButtonState; val qrStateManager = viewModel.qrStateManager; val isEnoughMoney = isValidTx; val decimalAmount = amount; val totalCost = decimalAmount.multiply(wallet.fiatRate()); val resourcesRepository = qrStateManager.resourcesRepository; val buttonState = if (isEnoughMoney) {
        // Example: amount 2 at a fiat rate of 1.5 gives totalCost 3, formatted with the wallet's
        // fiat symbol.
        val covertText = String.format(resourcesRepository.getString(R.string.SendConfirmation_CovertSubtitle), Formatting.formatAmount(decimalAmount, 0, 7), wallet.ticker())
        val buttonText = String.format(resourcesRepository.getString(R.string.SendConfirmation_ExchangeButton), wallet.fiatSymbol(), Formatting.formatFiat(totalCost, false, 7))
        ConfirmState.Content.Ready(covertText, buttonText, wallet.iconUrl(), wallet.networkName(), totalFee, buttonHolder, receiverAddress)
    } else {
        // Insufficient content shows zero amount and zero fiat, and forces the button Disabled,
        // discarding the supplied button state.
        val covertText = String.format(resourcesRepository.getString(R.string.SendConfirmation_CovertSubtitle), Formatting.formatAmount(BigDecimal.ZERO, 0, 7), wallet.ticker())
        val buttonText = String.format(resourcesRepository.getString(R.string.SendConfirmation_ExchangeButton), wallet.fiatSymbol(), Formatting.formatFiat(BigDecimal.ZERO, false, 7))
        val buttonHolder = ButtonState.Disabled
        ConfirmState.Content.Insufficient(covertText, buttonText, wallet.iconUrl(), wallet.networkName(), totalFee, buttonHolder, receiverAddress)
    }; return buttonState as O }
}
