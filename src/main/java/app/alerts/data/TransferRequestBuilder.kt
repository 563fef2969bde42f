/*
 * Combines an operation string, an amount and a fee rate with the stored transfer params into a
 * TransferRequest. It sends the request through the gateway's cardanoApi.
 */
package app.alerts.data

import encoding.Hex
import java.math.BigDecimal
import request.TransferRequest
import transfer.TransferParams

class TransferRequestBuilder(
    val params: TransferParams,
    val sendGateway: CardanoSendGateway,
    val outputs: ArrayList<Any?>,
    val changeOutputs: ArrayList<Any?>
) : io.reactivex.rxjava3.functions.Function3<String, BigDecimal?, String, Any?> {

    override fun apply(op: String, amount: BigDecimal?, feeRate: String): Any? {
        // The amount must be non-null and is scaled by params.rate; for example, 2 at rate 1.5
        // becomes 3.0.
        val convertedAmount = amount!!.multiply(params.rate)
        val cardanoApi = sendGateway.cardanoApi
        val wallet = params.wallet
        // The wallet needs at least one address; first() throws otherwise.
        val firstAddress = wallet.addresses.first().value
        val encodedKey = Hex.encode(wallet.publicKey())
        val changeKey = Hex.encode(wallet.publicKey())
        val details = TransferRequest.Details(changeKey, params.ticker, outputs, changeOutputs)
        val feeOption = CardanoSendGateway.feeOptionOf(params.feeLevel)
        return cardanoApi.sendTransaction(
            feeRate,
            TransferRequest(params.rate, convertedAmount, op, firstAddress, params.ticker, encodedKey, details, feeOption)
        )
    }
}
