/*
 * Holds the remote API, the Cardano transaction builder and the send repository that a send uses,
 * plus the SendRequest value describing a single send.
 */
package app.transfer

import app.cardano.transfer.CreateCardanoTx
import app.send2.SendRepository
import client.api.RemoteApi
import com.example.cardano.domain.entity.AdaWallet
import java.math.BigDecimal

class CardanoSend(
    val cardanoGateway: RemoteApi,
    val createCardanoTx: CreateCardanoTx,
    val sendRepository: SendRepository,
) {

    class SendRequest(
        val amount: BigDecimal,
        val addressTo: String,
        val wallet: AdaWallet,
        val sendAll: Boolean,
    )
}
