/*
 * Singleton consumer that takes any Throwable and discards it.
 */
package app.swap2

import io.reactivex.rxjava3.functions.Consumer

object StreamErrorConsumer : Consumer<Throwable> {

    override fun accept(t: Throwable) {
        // Errors are ignored.
    }
}
