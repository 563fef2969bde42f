/*
 * Groups five flows in one function selected by caseId: storing a transaction under a credential
 * id, syncing by two strings, remapping wallets for an account model, sending an ERC-20 transfer
 * and building the latest order. Cases 3, 4 and the else branch end in onErrorReturn, so their
 * failures surface as fallback values rather than errors.
 */
package app.wallet6

import app.flow2.AccountModel
import app.accounts.ChunkFunction
import app.cardano.store.TransactionMapping
import app.cardano.store.WalletStore
import app.cardano.model.TransactionInfo
import app.credential.CredentialResult
import app.ordering.OrderAdapter
import app.ordering.OrderInput
import app.ordering.OrderMapper
import app.orders.OrderTx
import app.orders.result.OrderFunction
import app.send.SendData
import app.sendflow.Holder
import app.sendflow.SendFunction
import app.switching.SwitchCallback
import app.sync.SyncRepository
import app.transaction.details.WalletMapper
import app.transfer.SwitchHandler
import app.transfer.TaggedCallback
import app.wallet.storage.Erc20TransferRequest
import app.repository2.WalletService
import func.ThrowingAction
import func.ThrowingFunction

class WalletOperation(private val caseId: Int, private val source: Any?, private var extra: Any?) : ThrowingFunction {

    /**
     * caseId 0 sends apply to the else branch, the order flow.
     */
    constructor(component: WalletComponent?) : this(0, component, null)

    override fun apply(o: Any): Any {
        return when (caseId) {
            1 -> {
                val data = o as CredentialResult
                val dao = (source as WalletStore).transactionDao
                val list = listOf(TransactionMapping.toEntity(extra as TransactionInfo, data.credentialId))
                // fromAction defers insertAll until the Completable is subscribed.
                io.reactivex.rxjava3.core.Completable.fromAction((ThrowingAction { dao.insertAll(list) }))
            }
            2 -> (source as SyncRepository).dataSource.sync(o as String, extra as String)
            3 -> {
                val list = o as List<*>
                source as AccountModel
                // firstOrError turns an empty wallet stream into an error, which onErrorReturn
                // below maps through ChunkFunction.
                val wallets = WalletService.observe(source.walletSource).firstOrError()
                val mapped = wallets.flatMap(WalletMapper(source, 5))
                val switched = mapped.map(SwitchCallback(extra as SwitchHandler, 6))
                val tagged = switched.flatMap(TaggedCallback(list, 6))
                tagged.onErrorReturn(ChunkFunction(list))
            }
            4 -> {
                val data = o as SendData
                val request = source as Erc20TransferRequest
                // The address is written onto the stored request itself, so each send overwrites
                // the previous one.
                request.address = data.address
                val sent = (extra as Holder).transferService.send(request).i(TaggedCallback(data, 10))
                sent.onErrorReturn(SendFunction(data))
            }
            else -> {
                val data = o as OrderTx
                val adapter = source as OrderAdapter
                // Uses only the first emission of the latest-order stream; an empty stream errors
                // and falls to OrderFunction.
                val order = adapter.orderRepository.findLatest().firstOrError().flatMap(OrderMapper(adapter, extra as OrderInput, data)).i(TaggedCallback(data, 11))
                order.onErrorReturn(OrderFunction(data))
            }
        }
    }
}
