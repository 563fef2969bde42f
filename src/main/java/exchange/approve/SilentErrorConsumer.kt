/*
 * Error handler for the first-swap entity load in the view model's i.
 */
package exchange.approve

object SilentErrorConsumer : io.reactivex.rxjava3.functions.Consumer<Throwable> {
    override fun accept(error: Throwable) {
        // Errors are ignored.
    }
}
