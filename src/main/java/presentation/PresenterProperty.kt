package presentation

import com.jakewharton.rxrelay3.BehaviorRelay
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.functions.Consumer

/**
 * A value stream of a [Presenter] that the view and the presenter share: what is accepted goes to
 * every observer.
 *
 * - a state keeps its latest value and gives it to each new observer first;
 * - an action passes the view's input on to the presenter;
 * - a command carries one-off events to the view: those sent while no view observes wait and go
 *   to the next observer.
 */
open class PresenterProperty<T : Any> internal constructor(
    /** The presenter this property belongs to; bindings to it end when that presenter unbinds. */
    val presenter: Presenter?,
    private val kind: Kind,
    initialValue: T? = null
) : Observable<T>(), Consumer<T> {

    internal enum class Kind { STATE, ACTION, COMMAND }

    private val state: BehaviorRelay<T>? =
        if (kind == Kind.STATE) {
            if (initialValue != null) BehaviorRelay.createDefault(initialValue) else BehaviorRelay.create()
        } else null

    private val events: PublishRelay<T> = PublishRelay.create()
    private val pending = ArrayDeque<T>()

    /** The current value of a state; null before the first one and for actions and commands. */
    val value: T?
        get() = state?.value

    fun hasValue(): Boolean = state?.hasValue() ?: false

    override fun accept(value: T) {
        when (kind) {
            Kind.STATE -> state!!.accept(value)
            Kind.ACTION -> events.accept(value)
            Kind.COMMAND -> {
                synchronized(pending) {
                    if (events.hasObservers() && pending.isEmpty()) events.accept(value) else pending.addLast(value)
                }
            }
        }
    }

    fun post(value: T) = accept(value)

    fun emit(value: T) = accept(value)

    /** Drops the command events that wait for an observer. */
    fun clearPending() {
        synchronized(pending) { pending.clear() }
    }

    fun observe(): Observable<T> = this

    // -- alerts: this property as its relay, as the network selector's view model subscribes to it
    // and the inbox presenters send into it
    val relay: PresenterProperty<T> get() = this
    // -- end alerts

    override fun subscribeActual(observer: Observer<in T>) {
        when (kind) {
            Kind.STATE -> state!!.subscribe(observer)
            Kind.ACTION -> events.subscribe(observer)
            Kind.COMMAND -> {
                synchronized(pending) {
                    events.subscribe(observer)
                    while (pending.isNotEmpty() && events.hasObservers()) events.accept(pending.removeFirst())
                }
            }
        }
    }
}
