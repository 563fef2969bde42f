/*
 * Error handler for the view model's combined reload subscription in i.
 */
package exchange.approve

object ErrorLogConsumer : io.reactivex.rxjava3.functions.Consumer<Throwable> {
    override fun accept(error: Throwable) {
        // Errors are ignored.
    }
}
