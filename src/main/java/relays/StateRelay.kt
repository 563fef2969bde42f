package relays

import com.jakewharton.rxrelay3.BehaviorRelay
import com.jakewharton.rxrelay3.Relay
import io.reactivex.rxjava3.core.Observer

/**
 * A relay that keeps its latest value and replays it to each new subscriber (a BehaviorRelay that
 * can be built with or without a first value).
 */
class StateRelay<T : Any>() : Relay<T>() {

    private val relay: BehaviorRelay<T> = BehaviorRelay.create()

    /** The latest value, or null before the first one. */
    val value: T? get() = relay.value

    fun hasValue(): Boolean = relay.hasValue()

    override fun accept(value: T) = relay.accept(value)

    override fun hasObservers(): Boolean = relay.hasObservers()

    override fun subscribeActual(observer: Observer<in T>) = relay.subscribe(observer)

    companion object {
        /** A relay that starts with [value]. */
        @JvmStatic
        fun <T : Any> createDefault(value: T): StateRelay<T> = StateRelay<T>().also { it.accept(value) }

        @JvmStatic
        fun <T : Any> withDefault(value: T): StateRelay<T> = createDefault(value)

        @JvmStatic
        fun <T : Any> withValue(value: T): StateRelay<T> = createDefault(value)

        @JvmStatic
        fun <T : Any> create(): StateRelay<T> = StateRelay()
    }
}
