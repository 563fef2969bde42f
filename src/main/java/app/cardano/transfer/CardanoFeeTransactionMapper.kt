/*
 * Ignores the incoming string and wraps an already built TxResult in a successful TxDraft. The
 * source is the first summary's address, the destination is the request's sender, and the CBOR and
 * hash are hex of the body and id bytes. The fee is always zero here and the label comes from the
 * request's info.
 */
package app.cardano.transfer

import cardano.TxDraft
import cardano.TxRequest
import cardano.TxResult
import result.OperationResult
import io.reactivex.rxjava3.functions.Function
import java.io.IOException
import java.math.BigDecimal
import app.support.HexUtils2

class CardanoFeeTransactionMapper(
    private val draft: TxRequest,
    private val walletInfo: TxResult,
) : Function<String, OperationResult<TxDraft>> {

    @Throws(IOException::class)
    override fun apply(t: String): OperationResult<TxDraft> {
        val senderAddress = (draft.sender)
        // first() throws NoSuchElementException when the details have no summaries.
        val firstOutputAddress = walletInfo.details.summaries.first().address
        val details = walletInfo.details
        return OperationResult.Success(
            TxDraft(
                sourceAddress = firstOutputAddress,
                destinationAddress = senderAddress,
                txCbor = HexUtils2.toHex(details.bodyBytes()),
                amount = this.draft.amount,
                fee = BigDecimal.ZERO,
                hash = HexUtils2.toHex(walletInfo.details.idBytes()),
                label = this.draft.info,
                txDetails = walletInfo.details
            )
        )
    }
}
