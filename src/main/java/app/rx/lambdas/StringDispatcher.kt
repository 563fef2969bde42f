/*
 * Casts each incoming value to String, wraps it in ScreenEvent.TextChanged and posts it to the
 * owning AddressBookViewModel's event stream.
 */
package app.rx.lambdas

import app.events2.ScreenEvent
import func.ThrowingConsumer
import presentation.Presenter

class StringDispatcher<T>(owner: AddressBookViewModel) : ThrowingConsumer<T> {
    val owner: AddressBookViewModel
    init {
        this.owner = owner
    }
    override fun accept(value: T) {
        val text = value as String
        val event = ScreenEvent.TextChanged(text)
        Presenter.post(owner.eventStream, event)
    }
}
