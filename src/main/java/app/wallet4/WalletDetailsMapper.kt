/*
 * Turns a WalletInfo into a Completable. The address strings of the receiving and change
 * addresses, its transactions and its latest block go to WalletDetailsCallable. The callable's
 * result is then flat-mapped through Dispatcher.
 */
package app.wallet4

import app.market.Dispatcher
import walletdata.CacheQuery

// Function: собирает адреса кошелька и строит цепочку с WalletDetailsCallable
class WalletDetailsMapper(
    private val repository: WalletRepository,
    private val cacheQuery: CacheQuery,
) : io.reactivex.rxjava3.functions.Function<WalletRepository.WalletInfo, Any> {
    override fun apply(t: WalletRepository.WalletInfo): Any {
        val receivingAddresses = t.addresses.receiving.map { it.address }
        val changeAddresses = t.addresses.change.map { it.address }

        // fromCallable defers the work, so nothing runs until the returned Completable is
        // subscribed.
        return io.reactivex.rxjava3.core.Single.fromCallable(WalletDetailsCallable(
                    receivingAddresses,
                    changeAddresses,
                    t.transactions,
                    repository,
                    cacheQuery,
                    t.latestBlock
                )).flatMapCompletable(Dispatcher(repository, 1))
    }
}
