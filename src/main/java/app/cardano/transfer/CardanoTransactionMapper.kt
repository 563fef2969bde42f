/*
 * Ignores the incoming string and wraps the signed TxResult in a successful TxDraft. The source is
 * the address of the first summary in the result's details, and the destination is the draft's
 * sender. The CBOR and hash are hex of the body and id bytes, the fee is always zero, and the
 * label is taken from the draft's wallet field.
 */
package app.cardano.transfer

import cardano.TxDraft
import cardano.TxResult
import cardano.WalletDraft
import result.OperationResult
import io.reactivex.rxjava3.functions.Function
import java.io.IOException
import java.math.BigDecimal
import app.support.HexUtils2

class CardanoTransactionMapper(
    private val draft: WalletDraft,
    private val walletInfo: TxResult,
) : Function<String, OperationResult<TxDraft>> {

    @Throws(IOException::class)
    override fun apply(t: String): OperationResult<TxDraft> {
        // first() throws NoSuchElementException when the details have no summaries.
        val senderAddress = walletInfo.details.summaries.first().address
        val details = walletInfo.details
        return OperationResult.Success(
            TxDraft(
                sourceAddress = senderAddress,
                destinationAddress = this.draft.sender,
                txCbor = HexUtils2.toHex(details.bodyBytes()),
                amount = this.draft.amount,
                fee = BigDecimal.ZERO,
                hash = HexUtils2.toHex(walletInfo.details.idBytes()),
                label = this.draft.wallet,
                txDetails = walletInfo.details
            )
        )
    }
}
