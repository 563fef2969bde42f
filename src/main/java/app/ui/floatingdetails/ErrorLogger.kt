/*
 * Serves as the onError callback of the presenter's create-order action subscription.
 */
package app.ui.floatingdetails

import io.reactivex.rxjava3.functions.Consumer

object ErrorLogger : Consumer<Throwable> {

    // Errors are ignored
    override fun accept(p0: Throwable) {
    }
}
