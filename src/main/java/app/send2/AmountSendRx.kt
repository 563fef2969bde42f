package app.send2

import base.BasePresenter
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import presentation.Presenter
import presentation.PresenterProperty
import wallet.Wallet

// The presenter's subscription sets and streams under the names AmountSendPresenter uses.

/** The subscriptions a presenter keeps until it is destroyed. */
internal val BasePresenter.destroyDisposables: CompositeDisposable
    get() = disposables

/** The subscriptions a presenter keeps until its view unbinds. */
internal val Presenter.unbindDisposables: UnbindDisposables
    get() = UnbindDisposables(this)

internal class UnbindDisposables(private val presenter: Presenter) {
    /** Keeps [disposable] until the view unbinds. */
    fun add(disposable: Disposable) = presenter.untilUnbind(disposable)
}

/** The values of a state, from its current one on. */
internal fun <T : Any> PresenterProperty<T>.observable(): Observable<T> = hide()

/** The values sent through a command. */
internal val <T : Any> PresenterProperty<T>.events: Observable<T>
    get() = hide()

/** Whether [other] is this same wallet (the same asset), perhaps with another balance. */
internal fun Wallet.isSameWallet(other: Wallet): Boolean = assetId == other.assetId
