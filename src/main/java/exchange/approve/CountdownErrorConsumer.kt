/*
 * Passed as the error handler of the countdown reload subscription in ApproveLoadingConsumer.
 */
package exchange.approve

object CountdownErrorConsumer : io.reactivex.rxjava3.functions.Consumer<Throwable> {
    override fun accept(error: Throwable) {
        // Errors are ignored.
    }
}
