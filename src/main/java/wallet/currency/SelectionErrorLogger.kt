package wallet.currency

object SelectionErrorLogger : jn.e_2<Throwable> {
  /**
   * The error is only printed, and the selection stream terminates afterwards.
   */
  override fun accept(e: Throwable) {
    e.printStackTrace()
  }
}
