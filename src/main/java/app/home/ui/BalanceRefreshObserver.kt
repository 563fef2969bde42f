/*
 * Each trigger starts a new subscription that watches the presenter's wallet state source. Results
 * go to a WalletEventHandler on the main thread, and any error is logged.
 */
package app.home.ui

import func.ThrowingConsumer
import app.ui.wallet.WalletEventHandler
import app.exchange2.ReactiveConsumer
import logging.AppLogger
import rxops.SingleOfObservable
import sources.FlatMapSource
import schedulers.observeOnIoSingle
import schedulers.observeOnMainFlowable
import app.wallet10.GetAllWalletsUseCase

internal class BalanceRefreshObserver<in T>(
    val presenter: MainPm
) : ThrowingConsumer<@JvmSuppressWildcards T> {

    override fun accept(t: T) {
        val walletsSource = GetAllWalletsUseCase.observeWallets(presenter.walletStateSource)
        // The wallet stream is wrapped as a Single and flat-mapped through ReactiveConsumer before
        // the thread switches are applied.
        val disposable = FlatMapSource(SingleOfObservable(walletsSource), ReactiveConsumer(presenter, 14))
            .observeOnIoSingle()
            .observeOnMainFlowable()
            .subscribe(
                WalletEventHandler(presenter, 13),
                ThrowingConsumer<Throwable> { AppLogger.e(it) }
            )
        // The subscription is stored in the presenter's disposables so it can be disposed along
        // with them. Each trigger adds another one.
        presenter.disposables.add(disposable)
    }
}
