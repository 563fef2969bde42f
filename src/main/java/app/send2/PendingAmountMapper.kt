/*
 * Wraps the fiat value from a conversion into a success result that also carries the fee source,
 * the fee and the crypto amount given by AmountModelMapper. Ripple wallets get SuccessWithWarning,
 * which SendStateRenderer shows with an added warning message. Every other wallet gets plain
 * Success.
 */
package app.send2

import app.wallet7.RippleWallet
import app.alerts.Fee
import core.fee.source.FeeAmount
import core.fee.source.FeeSource
import wallet.Wallet
import func.ThrowingFunction
import send.model.SendFeeResult
import java.math.BigDecimal

class PendingAmountMapper(
    val wallet: Wallet,
    val balanceOpt: FeeSource<FeeAmount>,
    val token: Fee,
    val amount: BigDecimal
) : ThrowingFunction<BigDecimal, SendFeeResult> {
    override fun apply(fiat: BigDecimal): SendFeeResult {

        return if (wallet is RippleWallet) {

            SendFeeResult.SuccessWithWarning(
                balanceOpt,
                token,
                fiat,
                amount
            )

        } else {

            SendFeeResult.Success(
                balanceOpt,
                token,
                fiat,
                amount
            )
        }
    }
}
