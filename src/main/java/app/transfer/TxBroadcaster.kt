/*
 * Rx step that encodes a signed TxResult's body bytes through the remote API, then maps the
 * emitted encoding into a TxDraft via TxResultMapper using the same address, amount and wallet.
 */
package app.transfer

import com.example.cardano.domain.entity.AdaWallet
import cardano.TxResult
import io.reactivex.rxjava3.functions.Function
import java.math.BigDecimal

class TxBroadcaster(val useCase: CardanoSend, val addressTo: String, val amount: BigDecimal, val wallet: AdaWallet) : Function<Any?, Any?> {
    override fun apply(value: Any?): Any? {
        val signedTx = value as TxResult
        return useCase.cardanoGateway.encodeBytes(signedTx.details.bodyBytes()).map(TxResultMapper(signedTx, addressTo, amount, wallet))
    }
}
