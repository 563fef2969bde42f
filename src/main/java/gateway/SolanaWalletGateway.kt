package gateway

import app.api.solana.SolanaApi
import app.wallet9.ConfigStore
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.rx3.rxSingle
import app.xrp.api.request.PushTxRequest

/**
 * The Solana gateway whose node calls go through the server's Solana proxy ([api]): a signed
 * transaction is pushed there. The stored wallets and what else the node answers come from [stored].
 */
class SolanaWalletGateway(private val api: SolanaApi, stored: ConfigStore) : ConfigStore by stored {

    override fun sendRawTransaction(transaction: String, options: Any?): Single<String> =
        rxSingle { api.pushTransaction(PushTxRequest(transaction)).hash }
}
