/*
 * Packs a signed transaction and the request data into a successful OperationResult holding a
 * TxDraft. The hash slot takes the first output summary's address, the id bytes and body bytes are
 * rendered as hex, and the fee is fixed at zero. The target address, amount and wallet pass
 * through unchanged.
 */
package app.transfer

import app.support.HexUtils2
import cardanotx.TxDetails
import com.example.cardano.domain.entity.AdaWallet
import cardano.TxDraft
import cardano.TxResult
import io.reactivex.rxjava3.functions.Function
import java.math.BigDecimal
import result.OperationResult

class TxResultMapper(val signedTx: TxResult, val addressTo: String, val amount: BigDecimal, val wallet: AdaWallet) : Function<Any?, Any?> {
    override fun apply(value: Any?): Any? {
        val result = value as String
        val txDetails = signedTx.details
        // The first output's address; no outputs throws.
        val single = txDetails.summaries.first().address
        // Hex of the id bytes fills the hexHash slot, and hex of the body bytes fills txHex.
        val hashHexZ = HexUtils2.toHex(txDetails.idBytes())
        val feeZ = BigDecimal.ZERO
        val txHexZ = HexUtils2.toHex(txDetails.bodyBytes())
        val addressTo = this.addressTo
        val amountZ = amount
        val changeAddressZ = wallet
        val hash = single
        val hexHash = hashHexZ
        val fee = feeZ
        val txHex = txHexZ
        val changeAddress = changeAddressZ
        // Arguments follow TxDraft's order: address, target, id hex, amount, fee, body hex,
        // wallet, details.
        return OperationResult.Success(
            TxDraft(
                hash, addressTo, hexHash, amountZ,
                fee, txHex, changeAddress, txDetails
            )
        )
    }
}
