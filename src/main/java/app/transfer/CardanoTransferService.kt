/*
 * Holds the Cardano gateway, transaction creator and send repository, and defines the request that
 * bundles amount, destination address, ADA wallet, token, fee and an enabled flag.
 */
package app.transfer

import client.api.RemoteApi as CardanoGateway
import app.cardano.transfer.CreateCardanoTx
import app.model.NetworkFee
import app.send2.SendRepository
import com.example.cardano.domain.entity.AdaWallet
import app.cardano.model.TransactionInfo as CardanoToken
import java.math.BigDecimal

class CardanoTransferService(
    val cardanoGateway: CardanoGateway,
    val createCardanoTx: CreateCardanoTx,
    val sendRepository: SendRepository
) {
    /**
     * All six values are required at construction and nothing here validates them.
     */
    class CardanoTransferRequest(
        val amount: BigDecimal,
        val addressTo: String,
        val adaWallet: AdaWallet,
        val enabled: Boolean,
        val token: CardanoToken,
        val fee: NetworkFee.Cardano
    )
}
