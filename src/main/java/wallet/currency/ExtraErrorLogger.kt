package wallet.currency

object ExtraErrorLogger : jn.e_2<Throwable> {
  /**
   * The error is only printed, and the acknowledgement stream terminates afterwards.
   */
  override fun accept(e: Throwable) {
    e.printStackTrace()
  }
}
