package handlers

import currency.FiatCurrency
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers
import messages.MainMessage
import wallet.currency.WalletCurrencyPm

/**
 * Keeps the picked currency as the one prices and amounts are shown in, then closes the currency
 * screen. [stepId] is the id the presenter gives this mapper among its others.
 */
class AckMapper(private val presenter: WalletCurrencyPm, val stepId: Int) : Function<Any, Completable> {
    override fun apply(value: Any): Completable =
        presenter.navigator.selectFiatCurrency((value as FiatCurrency).code)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnComplete { presenter.navigationMessages.accept(MainMessage.Back) }
}
