/*
 * Prints the stack trace of errors raised while mapping or consuming currency selections.
 */
package wallet.currency

object SelectionErrorLogger : io.reactivex.rxjava3.functions.Consumer<Throwable> {
  override fun accept(e: Throwable) {
    e.printStackTrace()
  }
}
