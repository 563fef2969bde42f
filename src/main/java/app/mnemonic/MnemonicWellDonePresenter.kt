/*
 * Turns Done clicks into screen state: each click sets state to ConfirmBackupOkayClick, and the
 * fragment watches for that.
 */
package app.mnemonic

import app.events2.ScreenEvent
import app.events2.ScreenEvent as StateItem
import app.rx.functions.RxConsumers
import app.rx.observable.LifecycleObservable
import base.BasePresenter
import func.ThrowingConsumer
import presentation.BindingHelper
import pm.EventFlowFactory
import presentation.Presenter

class MnemonicWellDonePresenter : BasePresenter() {

    /**
     * ShowStateConsumer sets this flow rather than emitting on it; each value it gets makes the
     * fragment dispatch its confirm message.
     */
    val state = EventFlowFactory.create<StateItem>(this)

    // Each action's Unit goes to ShowStateConsumer (app.transaction.details.ScreenActionHandler kind 4's work).
    val actions = BindingHelper.bind<Unit>(this) { LifecycleObservable(it, ShowStateConsumer(this), RxConsumers.RxEmptyConsumer) }

    class ShowStateConsumer(private val presenter: MnemonicWellDonePresenter) : ThrowingConsumer<Unit> {

        override fun accept(e: Unit) {
            // The value is always the same event, so repeated clicks set identical state.
            Presenter.set(presenter.state, ScreenEvent.ConfirmBackupOkayClick)
        }
    }
}
