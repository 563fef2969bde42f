/*
 * An Rx error consumer that prints the stack trace of each throwable it receives.
 */
package app.ui.send

import io.reactivex.rxjava3.functions.Consumer

object ThrowablePrinterA : Consumer<Throwable> {
    override fun accept(t: Throwable) { t.printStackTrace() }
}
