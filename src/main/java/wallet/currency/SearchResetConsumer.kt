package wallet.currency

class SearchResetConsumer(
  val presenter: WalletCurrencyPm,
) : jn.e_2<Unit> {
  /**
   * An empty query matches every currency and hides the clear button.
   */
  override fun accept(it: Unit) {
    Qp.i_2.b(presenter.searchInput.text, "")
  }
}
