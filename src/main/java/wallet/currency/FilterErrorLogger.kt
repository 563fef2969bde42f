/*
 * Prints the stack trace of errors from the filtered currency list stream.
 */
package wallet.currency

object FilterErrorLogger : io.reactivex.rxjava3.functions.Consumer<Throwable> {
  override fun accept(p: Throwable) {
    p.printStackTrace()
  }
}
