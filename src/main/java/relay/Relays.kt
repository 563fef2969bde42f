package relay

import com.jakewharton.rxrelay3.Relay
import common.EventWrapper
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import relays.StateRelay

/** Pushes values into relays and reads them as streams. */
object Relays {

    /** A relay holding [value] in an [EventWrapper] (an empty wrapper for null). */
    @JvmStatic
    fun <T> create(value: T?): StateRelay<EventWrapper<T>> = StateRelay.createDefault(EventWrapper(value))

    @JvmStatic
    fun <T : Any> send(relay: Relay<T>, value: T) = relay.accept(value)

    @JvmStatic
    fun <T : Any> emit(relay: Relay<T>, value: T) = relay.accept(value)

    @JvmStatic
    fun <T : Any> post(relay: Relay<T>, value: T) = relay.accept(value)

    @JvmStatic
    fun <T : Any> offer(relay: Relay<T>, value: T) = relay.accept(value)

    @JvmStatic
    fun <T : Any> update(relay: Relay<T>, value: T) = relay.accept(value)

    @JvmStatic
    fun <T : Any> signal(relay: Relay<T>, value: T) = relay.accept(value)

    @JvmStatic
    fun emitText(relay: Relay<String>, text: String) = relay.accept(text)

    /** The values of [relay] as a read-only Observable. */
    @JvmStatic
    fun <T : Any> observe(relay: ObservableSource<T>): Observable<T> =
        (if (relay is Observable<T>) relay else Observable.wrap(relay)).hide()
}

