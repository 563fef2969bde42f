package wallet.currency

object CurrenciesErrorLogger : jn.e_2<Throwable> {
  /**
   * The error is only printed. The subject then gets no list, so nothing is shown.
   */
  override fun accept(e: Throwable) {
    e.printStackTrace()
  }
}
