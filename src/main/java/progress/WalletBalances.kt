package progress

import io.reactivex.rxjava3.core.Observable
import javax.inject.Provider
import result.Resource
import wallets.WalletsRepository

/**
 * The balances of the user's wallets (a list of wallet.Wallet) as the wallets repository keeps
 * them: loading first, then each new list; a refresh syncs the wallets first.
 */
class WalletBalances(private val wallets: Provider<WalletsRepository>) : ProgressSource {

    override fun observe(refresh: Boolean): Observable<Resource<Any>> {
        val repository = wallets.get()
        val lists = repository.observeWallets().toObservable()
        val synced = if (refresh) lists.take(1).doOnNext { repository.syncWallets(it, null) }.ignoreElements().andThen(lists) else lists
        return synced.map<Resource<Any>> { Resource.Success(it) }.startWithItem(Resource.Loading())
    }
}
