package app.transfer

import app.bottomnav.BottomNavigationBase
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Function

/**
 * The messaging service asks for the user's profile again: it gets the networks of the user's
 * wallets (by ticker, as "wallet_<ticker>" = "1"). [id] tells the users apart.
 */
class ChangeHandler(val presenter: BottomNavigationBase, val id: Int) : Function<Any, Completable> {
    override fun apply(change: Any): Completable =
        presenter.walletRepository.observeWallets().firstOrError()
            .flatMapCompletable { wallets -> presenter.messagingService.identify(wallets.associate { "wallet_" + it.symbol to "1" }) }
}
