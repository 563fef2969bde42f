package currency

import app.fiat.FiatCurrencyGateway
import base.BasePresenter
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import logging.AppLogger
import messages.MainMessage
import wallet.currency.CurrencyFilter
import wallet.currency.CurrencyItem
import wallet.currency.NonEmptyPredicate

/**
 * The fiat currency screen: the currencies the price server offers, filtered by the search text
 * ([CurrencyFilter]), with the selected one marked. A tap stores that currency as the selected one
 * and closes the screen.
 */
class CurrencyPm(private val fiatCurrencyGateway: FiatCurrencyGateway) : BasePresenter() {

    val currencies = state<List<CurrencyItem>>()
    val searchText = state("")
    val searchVisible = state(false)

    val searchInput = action<String>()
    val clearSearch = action<Unit>()
    val currencySelected = action<CurrencyItem>()
    val backAction = action<Unit>()

    override fun onCreate() {
        disposables.add(searchInput.subscribe { searchText.accept(it) })
        disposables.add(clearSearch.subscribe { searchText.accept("") })
        disposables.add(searchText.map(NonEmptyPredicate).subscribe { searchVisible.accept(it) })
        disposables.add(
            Observable.combineLatest(fiatCurrencyGateway.observeAll().toObservable(), searchText, CurrencyFilter)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ currencies.accept(it) }, { AppLogger.e(it) })
        )
        disposables.add(currencySelected.subscribe { item ->
            val currency = item.currency ?: return@subscribe
            disposables.add(
                fiatCurrencyGateway.selectFiatCurrency(currency.code)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ navigationMessages.accept(MainMessage.Back) }, { AppLogger.e(it) })
            )
        })
        disposables.add(backAction.subscribe { navigationMessages.accept(MainMessage.Back) })
    }
}
