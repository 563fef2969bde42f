/*
 * Discards every Throwable it receives and acts as the error handler for the presenter's input
 * text stream.
 */
package app.swap2

import io.reactivex.rxjava3.functions.Consumer

object BalanceErrorConsumer : Consumer<Throwable> {

    override fun accept(t: Throwable) {
        // Errors are ignored.
    }
}
