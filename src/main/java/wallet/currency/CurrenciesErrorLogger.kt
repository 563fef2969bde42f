/*
 * Prints the stack trace of any error from loading the currency list.
 */
package wallet.currency

object CurrenciesErrorLogger : io.reactivex.rxjava3.functions.Consumer<Throwable> {
  override fun accept(e: Throwable) {
    e.printStackTrace()
  }
}
