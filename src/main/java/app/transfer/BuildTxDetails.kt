package app.transfer

import app.cardano.model.TransactionInfo
import cardano.TxDraft
import cardano.TxResult
import result.OperationResult
import app.support.HexUtils2
import io.reactivex.rxjava3.functions.Function
import java.math.BigDecimal

internal class BuildTxDetails(
    private val txResult: TxResult,
    private val memo: String,
    private val amount: BigDecimal,
    private val input: TransactionInfo
) : Function<Any?, Any?> {
    /**
     * The incoming value is ignored and the draft comes from txResult: the first output's address
     * (no outputs throws), the id and the body hex-encoded; the second amount is always zero.
     */
    override fun apply(e: Any?): Any? = txResult.details.run {
        OperationResult.Success(
            TxDraft(
                summaries.first().address, memo,
                HexUtils2.encode(idBytes()),
                amount,
                BigDecimal.ZERO,
                HexUtils2.encode(bodyBytes()),
                input, this
            )
        )
    }
}
