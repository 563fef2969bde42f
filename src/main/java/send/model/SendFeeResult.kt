package send.model

import app.alerts.Fee
import core.fee.source.FeeAmount
import core.fee.source.FeeSource
import java.math.BigDecimal

/**
 * The outcome of working out a send-all amount: every kind carries the fee [source] and the [fee]
 * taken; [calculateAmount] is the amount sent (zero when nothing can be sent yet).
 */
sealed class SendFeeResult(val source: FeeSource<FeeAmount>, val fee: Fee) {

    open val calculateAmount: BigDecimal
        get() = BigDecimal.ZERO

    /** The whole balance less the fee can be sent: [crypto] of the coin, worth [fiat]. */
    class Success(source: FeeSource<FeeAmount>, fee: Fee, val fiat: BigDecimal, val crypto: BigDecimal) : SendFeeResult(source, fee) {
        override val calculateAmount: BigDecimal
            get() = crypto
    }

    /** As [Success], with a warning the user is shown (the chain keeps a reserve). */
    class SuccessWithWarning(source: FeeSource<FeeAmount>, fee: Fee, val fiat: BigDecimal, val crypto: BigDecimal) : SendFeeResult(source, fee) {
        override val calculateAmount: BigDecimal
            get() = crypto
    }

    /** The balance does not cover the fee on the network [networkName]. */
    class NotEnoughError(source: FeeSource<FeeAmount>, fee: Fee, val networkName: String) : SendFeeResult(source, fee)

    /** The user must confirm sending everything before the amount is worked out. */
    class NeedConfirmation(source: FeeSource<FeeAmount>, fee: Fee) : SendFeeResult(source, fee)
}
