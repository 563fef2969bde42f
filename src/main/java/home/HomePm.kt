package home

import base.BasePresenter
import io.reactivex.rxjava3.schedulers.Schedulers
import logging.AppLogger
import messages.MainMessage
import tabs.WalletTab
import wallets.WalletsRepository

/**
 * Home's presenter: which of the bottom tabs is shown, and what Home does with a feature module's
 * result or error when the module hands the user back.
 */
class HomePm(private val walletsRepository: WalletsRepository) : BasePresenter() {

    /** The tab shown (the wallet tab at first), and whether switching to it animates. */
    val selectedTab = state(TabSelection(WalletTab, false))

    /** Shows a tab: a tap on the bottom bar, or another screen sending the user to a tab. */
    val selectTabAction = action<TabSelection> { selections -> selections.doOnNext { selectedTab.accept(it) } }

    /**
     * A module finished with a result: what it did may have moved funds, so Home shows the wallet
     * tab and syncs every wallet now.
     */
    val moduleResultAction = action<Any> { results ->
        results.doOnNext { selectedTab.accept(TabSelection(WalletTab, false)) }
            .observeOn(Schedulers.io())
            .flatMapSingle { walletsRepository.observeWallets().firstOrError() }
            .doOnNext { walletsRepository.syncWallets(it, null) }
            .doOnError { AppLogger.e(it) }
    }

    /** Home is shown: the user's wallets are synced now, as the bottom navigation's start syncs them. */
    override fun onStart() {
        untilUnbind(
            walletsRepository.observeWallets().firstOrError()
                .subscribeOn(Schedulers.io())
                .subscribe({ walletsRepository.syncWallets(it, null) }, AppLogger::e)
        )
    }

    /** A module failed: Home shows its error. */
    val moduleErrorAction = action<Throwable> { errors ->
        errors.doOnNext { navigationMessages.accept(MainMessage.ShowError(it)) }
    }
}
