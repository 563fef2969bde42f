package app.mvvm.trigger

import pm.EventFlowFactory
import presentation.Presenter

/** A signal of the view to its view model that carries no value of its own (a button's clicks). */
typealias Trigger = pm.Action<Any>

/** Makes a view model's triggers. */
object Triggers {

    /** A trigger of [owner]'s view; [initialValue], [diffStrategy] and [mask] are the defaults callers leave unset. */
    @JvmStatic
    fun trigger(owner: Presenter, initialValue: Any?, diffStrategy: Any?, mask: Int): Trigger = EventFlowFactory.create(owner, null)
}
