package app.transfer

import io.reactivex.rxjava3.functions.Function

/** Kind 2: a key selector for distinctUntilChanged, given as a Kotlin function. */
class KeySelectorAdapter(private val selector: (Any) -> Any, private val kind: Int) : Function<Any, Any> {
    override fun apply(value: Any): Any = when (kind) {
        2 -> selector(value)
        else -> throw IllegalArgumentException("KeySelectorAdapter kind $kind")
    }
}
