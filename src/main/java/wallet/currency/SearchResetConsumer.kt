/*
 * Runs on each clear-search event, passing the presenter's search text and an empty string to
 * Qp.i_2.b.
 */
package wallet.currency

class SearchResetConsumer(
  val presenter: WalletCurrencyPm,
) : io.reactivex.rxjava3.functions.Consumer<Unit> {
  override fun accept(it: Unit) {
    Qp.i_2.b(presenter.searchInput.text, "")
  }
}
