package app.bottomnav

import io.reactivex.rxjava3.functions.Consumer

/**
 * The shared instance discards every throwable, including its stack trace.
 */
object ErrorIgnoringConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        // Errors of the screen tracking stream are ignored.
    }
}
