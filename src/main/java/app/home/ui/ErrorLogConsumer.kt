/*
 * A single shared Throwable consumer, shaped to plug into RxJava error callbacks.
 */
package app.home.ui

import io.reactivex.rxjava3.functions.Consumer

object ErrorLogConsumer : Consumer<Throwable> {

    // Ignores the error.
    override fun accept(error: Throwable) {
    }

}
