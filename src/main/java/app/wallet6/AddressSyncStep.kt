/*
 * Serves two pipelines with one holder/key pair: as a consumer it feeds an AddressSource into a
 * per-wallet relay in the provider's tokenCache, and as a function it submits a TxResult's
 * serialized transaction through the Cardano gateway and maps the reply with
 * CardanoFeeTransactionMapper.
 */
package app.wallet6

import app.cardano.transfer.CardanoFeeTransactionMapper
import app.cardano.transfer.CardanoTransferUseCase
import app.cardano.tx.PendingTransaction
import cardano.TxResult
import app.mapping.AddressSource
import app.wallet10.WalletProvider
import wallet.Wallet
import func.ThrowingConsumer
import func.ThrowingFunction
import java.io.IOException

class AddressSyncStep(private val holder: Any?, private val key: Any?) : ThrowingFunction<Any, Any>, ThrowingConsumer<AddressSource> {

    /**
     * Keeps the component as holder and the state as key; params is dropped.
     */
    constructor(component: WalletComponent?, params: WalletComponentParams?, state: WalletComponentState?) : this(component, state)

    override fun accept(addresses: AddressSource) {
        with((holder as WalletProvider).tokenCache) {
            // Feed the wallet's existing stream, or create one for it on first use
            this[key as Wallet?]?.accept(addresses) ?: run {
                // The new BehaviorRelay already holds these addresses, so its first subscriber
                // receives them at once.
                com.jakewharton.rxrelay3.BehaviorRelay.create<AddressSource>().apply { accept(addresses) }.let { put(key as Wallet?, it) }
            }
        }
    }

    @Throws(IOException::class)
    override fun apply(o: Any): Any {
        val address = (o as TxResult).transaction.toBytes()
        return (holder as CardanoTransferUseCase).cardanoGateway.submit(address).i(CardanoFeeTransactionMapper(key as PendingTransaction, o))
    }
}
