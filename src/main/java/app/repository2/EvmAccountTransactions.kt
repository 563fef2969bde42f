/*
 * Adapts an EvmAccountStore to TransactionRepository for one job: answering getTransactions with
 * the store's fetched list for an address. Every other member throws
 * UnsupportedOperationException, so this may only be handed to code that reads transactions by
 * address.
 */
package app.repository2

import alerts.AlertRecord
import app.evm.EvmWallet
import app.wallet.storage.EvmAccountStore
import app.wallet.storage.EvmTransaction
import currency.FiatCurrency
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import wallet.Wallet

/**
 * The transactions of an EVM account that [store] read from its chain in the sync under way ([EvmAccountStore.fetched]).
 * Its other members are not served.
 */
class EvmAccountTransactions(private val store: EvmAccountStore) : TransactionRepository {

    /**
     * Delegates on each call with no caching, so the result follows the store's current fetched
     * set.
     */
    override suspend fun getTransactions(address: String): List<EvmTransaction> = store.fetched(address)

    /**
     * Returning Nothing lets each override below use this call as its body, whatever its declared
     * return type.
     */
    private fun unsupported(): Nothing = throw UnsupportedOperationException("The EVM account transactions do not serve this")

    override fun cancelTransaction(evmWallet: EvmWallet?): Completable = unsupported()
    override suspend fun confirmTransaction(wallet: Wallet?): EvmWallet = unsupported()
    override fun deleteTransactions(list: List<*>?): Completable = unsupported()
    override fun getPending(): Flowable<*> = unsupported()
    override fun getTransactionState(fiatCurrency: FiatCurrency?): Flowable<*> = unsupported()
    override fun observeAll(): Single<*> = unsupported()
    override fun observeTransaction(wallet: Wallet?): Single<*> = unsupported()
    override suspend fun submitTransaction(evmWallet: EvmWallet?): Any = unsupported()
    override fun updateTransaction(alertRecord: AlertRecord?, str: String?): Single<*> = unsupported()
}
