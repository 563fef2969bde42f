/*
 * Error handler for chart requests that prints the stack trace.
 */
package app.assetdetail

import io.reactivex.rxjava3.functions.Consumer

object LoggerErrors : Consumer<Throwable> {
    @Throws(Exception::class)
    override fun accept(throwable: Throwable) {
        throwable.printStackTrace()
    }
}
