/*
 * Wraps a transfer result so that its encoded body feeds a BuildTxDetails step, which builds the
 * final transaction draft.
 */
package app.transfer

import app.cardano.model.TransactionInfo
import cardano.TxResult
import java.math.BigDecimal
import func.ThrowingFunction

internal class BroadcastTx(
    private val processor: CardanoTransferService,
    private val memo: String,
    private val amount: BigDecimal,
    private val input: TransactionInfo
) : ThrowingFunction<Any?, Any?> {

    /**
     * The argument must be a TxResult; its body bytes are encoded first, and that same result is
     * then handed on to BuildTxDetails.
     */
    override fun apply(e: Any?): Any? = (e as TxResult).run {
        processor.cardanoGateway.encodeBytes(details.bodyBytes())
            .map(BuildTxDetails(this, memo, amount, input))
    }

}
