// Stand-in for rxpm's Action (package me.dmdev.rxpm, not served): what the view sends to the
// presentation model (clicks, input), optionally run through a chain the model sets up.
package me.dmdev.rxpm

import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Observable

class Action<T : Any> internal constructor(internal val pm: PresentationModel) {
    internal val relay: PublishRelay<T> = PublishRelay.create()

    val observable: Observable<T> get() = relay.hide()
}

/**
 * The chain, when given, is subscribed on creation and stays until the model is destroyed; an
 * error in it is dropped and the chain subscribed again, so later actions still run it.
 */
fun <T : Any> PresentationModel.action(actionChain: (Observable<T>.() -> Observable<*>)? = null): Action<T> {
    val action = Action<T>(this)
    if (actionChain != null) {
        action.relay.hide().actionChain().retry().subscribe().untilDestroy()
    }
    return action
}
