/*
 * Error handler that discards every throwable, so errors sent here leave no trace.
 */
package app.wallet.ui2

import io.reactivex.rxjava3.functions.Consumer

object ThrowableConsumer : Consumer<Throwable> {

    override fun accept(it: Throwable) = Unit
}
