/*
 * Presentation model for the wallet currency screen. It loads the fiat currencies from environment
 * into currenciesSubject. It then combines that list with the search text through CurrencyFilter
 * and publishes the result as currencies. Search text also drives searchVisible. The clear action
 * resets the input, and the back action sends MainMessage.Back. Selection and acknowledgement
 * streams are mapped and consumed separately.
 */
package wallet.currency

import actions.CompletionAction
import app.fiat.FiatCurrencyGateway
import base.BasePresenter
import callbacks.SelectionResultConsumer
import currency.FiatCurrency
import exchange.CurrencySelectionMapper
import handlers.AckMapper
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import rx.applySchedulers
import messages.MainMessage

class WalletCurrencyPm(
  val environment: FiatCurrencyGateway,
  val navigator: FiatCurrencyGateway,
) : BasePresenter() {

  val currencies = Qp.d_2.b<List<CurrencyItem>>(this)
  val searchInput = Vp.d_2.b(this, null, null, 7)
  val clearSearch = Qp.b_2.a<Unit>(this) { doOnNext(SearchResetConsumer(this@WalletCurrencyPm)) }
  val selectedCurrency = Qp.b_2.a<Any>(this, null)
  val searchVisible = Qp.k_2.b(this, false, null, 6)

  val currencySelectedAck = Qp.b_2.a<Any>(this, null)
  val backAction = Qp.b_2.a<Unit>(this) { doOnNext { navigationMessages.accept(MainMessage.Back) } }
  /**
   * The relay replays the latest list, so combineLatest gets it as soon as it subscribes. An error
   * from the source is only logged and never reaches the relay.
   */
  val currenciesSubject = com.jakewharton.rxrelay3.BehaviorRelay.create<List<FiatCurrency>>()

  override fun onCreate() {
    // For example, "eu" gives true and "" gives false.
    disposables.add(
      Qp.i_2.g(searchInput.text)
        .map(NonEmptyPredicate)
        .subscribe { Qp.i_2.b(searchVisible, it) }
    )
  }

  override fun subscribe() {
    disposables.add(
      environment.observeAll().toObservable()
        .applySchedulers()
        .subscribe({ currenciesSubject.accept(it) }, CurrenciesErrorLogger)
    )

    // The search stream starts with an empty query so the full list shows before any input.
    val filteredCurrencies: Observable<List<CurrencyItem>> =
      Observable.combineLatest(
        currenciesSubject,
        Qp.i_2.g(searchInput.text).startWith(Single.just("")),
        CurrencyFilter
      )
        .applySchedulers()

    // Every new list or query recomputes the filter. An empty query keeps every currency.
    disposables.add(
      filteredCurrencies
        .subscribe({ Qp.i_2.b(currencies, it) }, FilterErrorLogger)
    )

    // Each selection is mapped by CurrencySelectionMapper and handed to SelectionResultConsumer.
    disposables.add(
      Qp.i_2.g(selectedCurrency).map(CurrencySelectionMapper(this, 12))
        .subscribe(SelectionResultConsumer(this, 15), SelectionErrorLogger)
    )

    // Each acknowledgement becomes a Completable through AckMapper, and its completion is observed
    // on the Android main thread.
    disposables.add(
      Qp.i_2.g(currencySelectedAck).flatMapCompletable(AckMapper(this, 15)).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(CompletionAction(), ExtraErrorLogger)
    )
  }
}
