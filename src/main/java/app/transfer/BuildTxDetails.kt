package app.transfer

import app.cardano.model.TransactionInfo
import cardano.TxDraft
import cardano.TxResult
import result.OperationResult
import app.support.HexUtils2
import app.cardano.model.TxDetails
import java.math.BigDecimal
import func.ThrowingFunction

internal class BuildTxDetails(
    private val txResult: TxResult,
    private val memo: String,
    private val amount: BigDecimal,
    private val input: TransactionInfo
) : ThrowingFunction<Any?, Any?> {
    /**
     * The incoming value is ignored and the draft comes from txResult. The first item must be a
     * TxSummaryItem, and an empty list throws. The fee and bytes are hex-encoded, and the second
     * amount is always zero.
     */
    override fun apply(e: Any?): Any? = txResult.details.run {
        OperationResult.Success(
            TxDraft(
                (items.first() as TxDetails.TxSummaryItem).description, memo,
                HexUtils2.encode(fee()),
                amount,
                BigDecimal.ZERO,
                HexUtils2.encode(bytes()),
                input, this
            )
        )
    }
}
