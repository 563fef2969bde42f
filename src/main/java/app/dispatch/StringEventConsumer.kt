/*
 * Forwards each incoming string to the owner's events as a ScreenEvent.TextChanged.
 */
package app.dispatch

import app.events2.ScreenEvent
import presentation.Presenter
import func.ThrowingConsumer

class StringEventConsumer<T>(@JvmField val owner: LoaderMapper) : ThrowingConsumer<Any> {
    override fun accept(t: Any) { val text = t as String; Presenter.send(owner.events, ScreenEvent.TextChanged(text)) }
}
