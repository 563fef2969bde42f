/*
 * Singleton Consumer of Throwable; accept returns without side effects or rethrowing.
 */
package exchange.approve

object IgnoredErrorConsumer : io.reactivex.rxjava3.functions.Consumer<Throwable> {
    override fun accept(error: Throwable) {
        // Errors are ignored.
    }
}
