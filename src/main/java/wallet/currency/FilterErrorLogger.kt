package wallet.currency

object FilterErrorLogger : jn.e_2<Throwable> {
  /**
   * The error is only printed. The filter stream then terminates, so the list stops updating.
   */
  override fun accept(p: Throwable) {
    p.printStackTrace()
  }
}
