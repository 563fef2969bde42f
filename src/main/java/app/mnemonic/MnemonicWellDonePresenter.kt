package app.mnemonic

import app.events2.ScreenEvent
import app.transaction.details.ScreenActionHandler
import base.BasePresenter
import func.ThrowingConsumer
import nav.StateItem
import presentation.BindingHelper
import pm.EventFlowFactory
import presentation.Presenter

class MnemonicWellDonePresenter : BasePresenter() {

    /**
     * State flow owned by this presenter. ShowStateConsumer pushes ConfirmBackupOkayClick into it.
     */
    override val state = EventFlowFactory.create<StateItem>(this)

    val actions = BindingHelper.bind(this, ScreenActionHandler(this, 4))

    class ShowStateConsumer(private val presenter: MnemonicWellDonePresenter) : ThrowingConsumer<Unit> {

        override fun accept(e: Unit) {
            // Each Unit received sets the same event again. Repeated calls are not filtered.
            Presenter.set(presenter.state, ScreenEvent.ConfirmBackupOkayClick)
        }
    }
}
