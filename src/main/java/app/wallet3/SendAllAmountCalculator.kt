/*
 * Works out how much of a wallet's balance a send-all can move. Solana is not supported. Ripple
 * keeps back its minimum balance plus the fee. Token wallets offer their whole balance. Every
 * other wallet subtracts the selected fee option's amount and reports Insufficient when nothing
 * positive is left.
 */
package app.wallet3

import asset.AssetCategory
import fee.CustomizableFeeEntity
import fee.SendAllFeeDetails
import io.noone.android.currency.ripple.domain.RippleFeeEntity
import app.wallet7.RippleWallet
import repository.SendAllAmountSource
import solana.SolanaWallet
import wallet.SendAllAmount
import wallet.Wallet
import java.math.BigDecimal

/**
 * Returns the available balance for send.
 */
class SendAllAmountCalculator : SendAllAmountSource {

    override fun calculate(sendAllFeeDetails: SendAllFeeDetails, wallet: Wallet): SendAllAmount = when {
        wallet is SolanaWallet -> SendAllAmount.NotSupported
        wallet is RippleWallet -> {
            // The fee entity must be a RippleFeeEntity here, or the cast throws
            // ClassCastException.
            val rippleFee = sendAllFeeDetails.feeEntity as RippleFeeEntity
            // Ripple values are in base units, so fee 12 with decimals 6 becomes 0.000012. With a
            // minimum balance of 10000000 and a balance of 25, the available amount is 25 − 10 −
            // 0.000012 = 14.999988.
            val minimumFee =
                    rippleFee.fee.toBigDecimal().movePointLeft(rippleFee.decimals)
            val minimumBalance =
                    BigDecimal(rippleFee.minimumBalance).movePointLeft(rippleFee.decimals)
            val balance = wallet.balance
                    .subtract(minimumBalance)
                    .subtract(minimumFee)
            SendAllAmount.Available(balance, sendAllFeeDetails)
        }
        // Token wallets get their full balance, with no fee deducted here.
        wallet.category == AssetCategory.TOKEN -> SendAllAmount.Available(wallet.balance, sendAllFeeDetails)
        sendAllFeeDetails.feeEntity !is CustomizableFeeEntity -> {
            // For example, balance 1.0 minus a fee of 0.0005 gives Available(0.9995). A fee of 1.0
            // or more gives Insufficient with the zero or negative difference.
            val amount = wallet.balance.subtract(sendAllFeeDetails.feeOption.selected().amount)
            when (amount <= BigDecimal.ZERO) {
                true -> SendAllAmount.Insufficient(amount)
                false -> SendAllAmount.Available(amount, sendAllFeeDetails)
            }
        }
        else -> {
            val amount = wallet.balance.subtract(sendAllFeeDetails.feeOption.selected().amount)
            when (amount <= BigDecimal.ZERO) {
                true -> SendAllAmount.Insufficient(amount)
                false -> SendAllAmount.Available(amount, sendAllFeeDetails)
            }
        }
    }
}
