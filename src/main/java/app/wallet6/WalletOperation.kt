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

/**
 * caseId picks the branch of apply; source and extra must have the types that branch casts them
 * to, or the cast throws.
 */
class WalletOperation(private val caseId: Int, private val source: Any?, private var extra: Any?) : ThrowingFunction {

    /**
     * caseId 0 has no branch of its own, so apply takes the else branch.
     */
    constructor(component: WalletComponent?) : this(0, component, null)

    override fun apply(o: Any): Any {
        return when (caseId) {
            1 -> {
                val data = o as CredentialResult
                val dao = (source as WalletStore).transactionDao
                // A single entity is written for the one TransactionInfo, tagged with the
                // credential id from the result.
                val list = listOf(TransactionMapping.toEntity(extra as TransactionInfo, data.credentialId))
                on.h_2(ThrowingAction { dao.insertAll(list) })
            }
            2 -> (source as SyncRepository).dataSource.sync(o as String, extra as String)
            3 -> {
                val list = o as List<*>
                // This cast lets source be used as an AccountModel in the steps below.
                source as AccountModel
                val wallets = pn.l_2(WalletService.observe(source.walletSource))
                val mapped = tn.k_2(wallets, WalletMapper(source, 5))
                val switched = tn.i_2(mapped, SwitchCallback(extra as SwitchHandler, 6))
                // The same incoming list goes to both the tagging callback and the chunk function.
                val tagged = tn.k_2(switched, TaggedCallback(list, 6))
                tn.t_2(tagged, ChunkFunction(list), null)
            }
            4 -> {
                val data = o as SendData
                val request = source as Erc20TransferRequest
                // The shared request object is changed in place, so each call overwrites the
                // address set by the previous one.
                request.address = data.address
                val sent = (extra as Holder).transferService.send(request).i(TaggedCallback(data, 10))
                tn.t_2(sent, SendFunction(data), null)
            }
            else -> {
                val data = o as OrderTx
                val adapter = source as OrderAdapter
                // The latest order is looked up again on every call rather than cached.
                val order = tn.k_2(
                    sn.n_2(adapter.orderRepository.findLatest()),
                    OrderMapper(adapter, extra as OrderInput, data)
                ).i(TaggedCallback(data, 11))
                tn.t_2(order, OrderFunction(data), null)
            }
        }
    }
}
