/*
 * Rx error consumer that only prints the stack trace of each Throwable it receives.
 */
package app.pin.flow

object StackTracePrinter :
    io.reactivex.functions.Consumer<Throwable> {
    override fun accept(t: Throwable) {
        t.printStackTrace()
    }
}
