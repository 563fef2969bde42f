package sync

import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import javax.inject.Provider
import socket.SocketInteractor
import transaction.StoredTransaction
import transaction.TransactionStore
import wallet.Wallet
import wallets.WalletsRepository

/**
 * The events that ask for a wallet's sync: a wallet that appears (its balance is not known yet)
 * and the transactions still pending (their wallets' balances are about to change). Each event
 * also tells the home feed to reload ([observeEvents], by wallet id).
 */
class WalletEvents(
    private val walletsRepository: Provider<WalletsRepository>,
    private val transactions: () -> TransactionStore
) : SocketInteractor {

    /** The user's wallets as last seen. */
    @Volatile
    private var known: List<Wallet> = emptyList()

    /** The wallets of [ids], as last seen (an id no longer there is dropped). */
    fun find(ids: Collection<String>): List<Wallet> = known.filter { it.id in ids }

    /** The ids of the wallets that appeared since the last list (none at first: those are the user's already). */
    fun balanceEvents(): Flowable<List<String>> =
        walletsRepository.get().observeWallets()
            .doOnNext { known = it }
            .map { wallets -> wallets.map { it.id }.toSet() }
            .scan(emptySet<String>() to emptySet<String>()) { (_, seen), ids -> (ids - seen) to (seen + ids) }
            .skip(2)
            .map { it.first.toList() }
            .filter { it.isNotEmpty() }

    /** The pending transactions, each time the set of them changes. */
    fun transactionEvents(): Flowable<List<StoredTransaction>> =
        transactions().observePending()
            .distinctUntilChanged { old, new -> old.map { it.id } == new.map { it.id } }
            .filter { it.isNotEmpty() }
            .toFlowable(BackpressureStrategy.LATEST)

    override fun observeEvents(): Observable<String> =
        Observable.merge(
            balanceEvents().toObservable().flatMapIterable { it },
            transactionEvents().toObservable().flatMapIterable { list -> list.map { it.walletId } }
        )
}
