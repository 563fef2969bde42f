/*
 * Shared Throwable consumer that MainViewModel uses for its sync subscription's errors and for
 * failed deep links.
 */
package app.home.ui

import io.reactivex.rxjava3.functions.Consumer

object LogErrorConsumer : Consumer<Throwable> {

    // Ignores the error.
    override fun accept(error: Throwable) {
    }

}
