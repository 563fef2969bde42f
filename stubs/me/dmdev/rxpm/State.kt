// Stand-in for rxpm's State (package me.dmdev.rxpm, not served): a value the presentation model
// holds and the view renders; a new observer gets the current value first.
package me.dmdev.rxpm

import com.jakewharton.rxrelay3.BehaviorRelay
import io.reactivex.rxjava3.core.Observable

class State<T : Any> internal constructor(
    internal val pm: PresentationModel,
    initialValue: T?,
    diffStrategy: DiffStrategy<T>?,
) {
    internal val relay: BehaviorRelay<T> =
        if (initialValue != null) BehaviorRelay.createDefault(initialValue) else BehaviorRelay.create()

    /** Emits the value and each change; equal values in a row (by the diff strategy) are dropped. */
    val observable: Observable<T> =
        if (diffStrategy == null) relay.hide() else relay.distinctUntilChanged { old, new -> diffStrategy.areTheSame(new, old) }

    val value: T get() = relay.value ?: throw UninitializedPropertyAccessException("This State has no value yet")

    fun valueOrNull(): T? = relay.value

    fun hasValue(): Boolean = relay.hasValue()
}

/** Tells whether a new state value is the same as the old one, so the view need not see it. */
interface DiffStrategy<in T> {
    fun areTheSame(new: T, old: T): Boolean
}

object DiffByEquals : DiffStrategy<Any?> {
    override fun areTheSame(new: Any?, old: Any?): Boolean = new == old
}

object DiffByReference : DiffStrategy<Any?> {
    override fun areTheSame(new: Any?, old: Any?): Boolean = new === old
}

fun <T : Any> PresentationModel.state(
    initialValue: T? = null,
    diffStrategy: DiffStrategy<T>? = DiffByEquals,
): State<T> = State(this, initialValue, diffStrategy)
