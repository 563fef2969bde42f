/*
 * Prints any error's stack trace to standard error. It is meant as an onError consumer.
 */
package app.send

import io.reactivex.rxjava3.functions.Consumer

object StackTraceLogger : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        e.printStackTrace()
    }
}
