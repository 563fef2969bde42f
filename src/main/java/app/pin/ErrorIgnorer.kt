package app.pin

import io.reactivex.rxjava3.functions.Consumer

/** Drops an error of a timer that only clears a message: nothing is left to do when it fails. */
object ErrorIgnorer : Consumer<Throwable> {
    override fun accept(t: Throwable) = Unit
}
