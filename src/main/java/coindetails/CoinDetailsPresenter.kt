package coindetails

import app.fiat.FiatCurrencyGateway
import app.ui.rows.Formats
import app.ui.rows.Row
import base.BasePresenter
import coins.CoinAmount
import coins.CoinsApi
import coins.ConvertRequest
import coins.MarketCoin
import io.noone.androidwallet.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import java.math.BigDecimal
import messages.MainMessage
import pricealert.CreatePriceAlertPresenter
import resources.ResourcesRepository

/**
 * A market coin: its price, the change of one coin's price over 24 hours as the rates server
 * gives it now, and the networks (wallet assets) it runs on. From here a price alert is set.
 */
class CoinDetailsPresenter(
    private val coin: MarketCoin,
    private val coinsApi: CoinsApi,
    private val fiatGateway: FiatCurrencyGateway,
    private val resources: ResourcesRepository,
) : BasePresenter() {

    val title = state(coin.name + " (" + coin.symbol + ")")
    val price = state("")
    val change = state(coin.priceChange?.let { Formats.percent(it) } ?: "")
    val networks = state(coin.assetCodes.map { Row(it, it, "", "", "", it) })
    val loading = state(true)
    val error = state("")

    val createAlertClicks = action<Unit>()
    val backClicks = action<Unit>()

    override fun onCreate() {
        disposables.add(backClicks.subscribe { navigationMessages.accept(MainMessage.Back) })
        disposables.add(createAlertClicks.subscribe {
            navigationMessages.accept(MainMessage.CreatePriceAlert(coin, CreatePriceAlertPresenter.singleAsset(coin)))
        })
        disposables.add(
            fiatGateway.observeFiatCurrency().firstOrError().flatMap { fiat ->
                val request = ConvertRequest(fiat.code, arrayListOf(CoinAmount(coin.id, BigDecimal.ONE)))
                coinsApi.getChange24h(request).map { fiat to it }
            }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ (fiat, priceChange) ->
                    loading.accept(false)
                    price.accept(Formats.fiat(fiat.symbol, coin.price))
                    val absolute = priceChange.priceChange?.let { Formats.fiat(fiat.symbol, it) }
                    val percent = priceChange.percentChange?.let { Formats.percent(it) }
                    change.accept(resources.getString(R.string.coin_details_change).format(listOfNotNull(absolute, percent).joinToString(" ")))
                }, {
                    loading.accept(false)
                    error.accept(Formats.error(resources, it))
                })
        )
    }
}
