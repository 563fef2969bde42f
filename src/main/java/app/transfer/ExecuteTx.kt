/*
 * Builds a transaction from a transfer request and its fee settings, then maps it through
 * BroadcastTx. Errors become results through ErrorToResult(0) instead of failing the stream.
 */
package app.transfer

import app.cardano.model.TxCostParams
import func.ThrowingFunction

internal class ExecuteTx(private val processor: CardanoTransferService) : ThrowingFunction<Any?, Any?> {

    override fun apply(e: Any?): Any = with(e as CardanoTransferService.CardanoTransferRequest) {
        processor.createTx.build(amount, addressTo, adaWallet, fee.run {
            TxCostParams(unit, feeRate, maxFee, ttl)
        }, false, enabled, token)
            .flatMap(BroadcastTx(processor, addressTo, amount, token))
            .onErrorReturn(ErrorToResult(0))
    }
}
