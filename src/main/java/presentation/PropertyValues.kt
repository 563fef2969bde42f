package presentation

import io.reactivex.rxjava3.functions.Consumer

/** Sends this value into [target] (a presenter's action or state). */
infix fun <T : Any> T.passTo(target: Consumer<in T>) = target.accept(this)

/** Sends [value] into [target]. */
@JvmName("passValueTo")
fun <T : Any> passTo(value: T, target: Consumer<in T>) = target.accept(value)

/** Sends [value] into this action or state. */
fun <T : Any> Consumer<in T>.acceptValue(value: T) = accept(value)
