/*
 * Presenter for a per-wallet boolean flag kept in `DataStoreGateway`. `subscribeStreams` first
 * emits the stored flag into the `availability` replay stream. It then subscribes to
 * `primaryEvents`, handled by `PresenterConsumer`, and to `secondaryEvents`, whose values are
 * saved back to the store. Both observers are added to the presenter's disposables and drop errors
 * through `ThrowableConsumer`.
 */
package app.exchange

import datastore.DataStoreGateway
import base.BasePresenter
import presentation.BindingHelper
import pm.EventFlow
import pm.EventFlowFactory
import presentation.Presenter
import presentation.PresenterProperty
import pm.ReplayStream
import pm.ReplayStreams
import io.reactivex.rxjava3.internal.functions.Functions

class WalletViewModel2(
    val walletId: String, val dataStore: DataStoreGateway) : BasePresenter() {
    val primaryEvents: PresenterProperty<Any> = BindingHelper.property(this, null)
    val secondaryEvents: PresenterProperty<Boolean> = BindingHelper.property(this, null)
    val availability: ReplayStream<Boolean> = ReplayStreams.replay(this, null, null, 7)
    val eventSubject: EventFlow<Unit>

    init {
        eventSubject = EventFlowFactory.create(this)
    }

    override fun subscribeStreams() {
        Presenter.emit(availability, dataStore.loadFlag())
        val p0 = Presenter.observe(primaryEvents)
        // `LambdaObserver` takes the next, error, complete and subscribe handlers in that order.
        // Adding it to `disposables` ties its lifetime to the presenter's.
        val observer = io.reactivex.rxjava3.internal.observers.LambdaObserver<Any>(PresenterConsumer(this), ThrowableConsumer, Functions.EMPTY_ACTION, Functions.emptyConsumer())
        p0.subscribe(observer)
        val disposables = this.disposables
        disposables.add(observer)
        val p1 = Presenter.observe(secondaryEvents)
        // Every emitted value is saved, including repeats of the same value.
        val observer1 = io.reactivex.rxjava3.internal.observers.LambdaObserver<Boolean>({ dataStore.saveFlag(it) }, ThrowableConsumer, Functions.EMPTY_ACTION, Functions.emptyConsumer())
        p1.subscribe(observer1)
        disposables.add(observer1)
    }
}
