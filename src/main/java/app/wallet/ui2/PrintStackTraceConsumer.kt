/*
 * RxJava error handler that prints each throwable's stack trace.
 */
package app.wallet.ui2

import io.reactivex.rxjava3.functions.Consumer

object PrintStackTraceConsumer : Consumer<Throwable> {

    override fun accept(it: Throwable) = it.printStackTrace()
}
