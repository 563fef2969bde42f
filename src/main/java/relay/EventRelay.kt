package relay

import com.jakewharton.rxrelay3.PublishRelay
import com.jakewharton.rxrelay3.Relay
import io.reactivex.rxjava3.core.Observer

/**
 * A relay of events: each accepted value goes to the observers subscribed at that moment; nothing
 * is kept for later subscribers.
 */
class EventRelay<T : Any> : Relay<T>() {

    private val relay: PublishRelay<T> = PublishRelay.create()

    override fun accept(value: T) = relay.accept(value)

    override fun hasObservers(): Boolean = relay.hasObservers()

    override fun subscribeActual(observer: Observer<in T>) = relay.subscribe(observer)
}
