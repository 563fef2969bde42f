/*
 * Singleton Rx error callback whose body is empty, so subscribers using it drop their failures.
 */
package app.exchange

object ThrowableConsumer : io.reactivex.rxjava3.functions.Consumer<Throwable> {
    // Errors are ignored.
    override fun accept(t: Throwable) {
    }
}
