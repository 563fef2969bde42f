/*
 * Rx error consumer whose only action is printing the received Throwable's stack trace.
 */
package app.pin.flow

object FailureStackTracePrinter :
    io.reactivex.functions.Consumer<Throwable> {
    override fun accept(t: Throwable) {
        t.printStackTrace()
    }
}
