package app.mvvm.state

import io.reactivex.rxjava3.core.Observable
import pm.EventFlowFactory
import presentation.Presenter

/** An action of the view (clicks, typed text) to its view model, of any value. */
typealias Action = pm.Action<Any>

/** Makes a view model's actions. */
object Actions {

    /** An action of [owner]'s view; its values run through [chain] when given (see [EventFlowFactory.create]). */
    @JvmStatic
    fun create(owner: Presenter, chain: ((Observable<Any>) -> Any?)?): Action = EventFlowFactory.create(owner, chain)
}
