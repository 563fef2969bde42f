/*
 * Prints the stack trace of errors from the currency-selection acknowledgement stream.
 */
package wallet.currency

object ExtraErrorLogger : io.reactivex.rxjava3.functions.Consumer<Throwable> {
  override fun accept(e: Throwable) {
    e.printStackTrace()
  }
}
