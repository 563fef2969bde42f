package app.balance

import app.events2.ScreenEvent
import base.BasePresenter
import io.reactivex.rxjava3.disposables.CompositeDisposable
import pm.EventFlow
import pm.EventFlowFactory
import pm.ReplayStream
import presentation.Observables

/**
 * The presenter of the balance dialog: it shows an asset's available and unavailable balance
 * ([state]). A loader for one wallet's balance overrides [loadBalance], which runs once when the
 * presenter is created; a loader that combines balance sources overrides [loadBalances], which
 * runs each time the view is bound, its subscriptions kept in [viewDisposables] until the view
 * unbinds. A load that fails sends [ScreenEvent.BackClick] on [errors].
 */
abstract class BalancePresenter : BasePresenter() {

    val state: ReplayStream<BalanceUpdate> = Observables.state(this)

    val errors: EventFlow<ScreenEvent> = EventFlowFactory.create(this)

    /** The subscriptions that last as long as the presenter. */
    @Suppress("PropertyName")
    val Disposables: CompositeDisposable
        @JvmName("presenterDisposables") get() = disposables

    /** The subscriptions that last while the view is bound. */
    val viewDisposables = CompositeDisposable()

    open fun loadBalance() {}

    open fun loadBalances() {}

    override fun onCreate() = loadBalance()

    override fun onBind() = loadBalances()

    override fun onUnbind() = viewDisposables.clear()
}
