/*
 * Error consumer that prints each throwable's stack trace to standard error.
 */
package app.market

import io.reactivex.rxjava3.functions.Consumer

internal object StackTraceLogger : Consumer<Throwable> {
    override fun accept(input: Throwable) {
        input.printStackTrace()
    }
}
