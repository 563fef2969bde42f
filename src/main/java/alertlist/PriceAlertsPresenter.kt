package alertlist

import app.alerts.Alert
import app.alerts.AssetInfo2
import app.alerts.data.PriceAlertsGateway
import app.repository2.SelectedWalletSource
import app.ui.rows.Formats
import app.ui.rows.Row
import base.BasePresenter
import coins.MarketCoin
import coins.MarketListSource
import io.noone.androidwallet.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx3.rxSingle
import messages.MainMessage
import messages.SelectorMessage
import pricealert.CreatePriceAlertPresenter
import resources.ResourcesRepository

/**
 * The selected wallet's price alerts, loaded again each time the list is shown: each row names its
 * coin (from the market list), the target price and whether it waits for a rise or a fall. A row
 * opens the alert for editing; adding one starts with the coin selector.
 */
class PriceAlertsPresenter(
    private val gateway: PriceAlertsGateway,
    private val walletSource: SelectedWalletSource,
    private val marketList: MarketListSource,
    private val resources: ResourcesRepository,
) : BasePresenter() {

    private var coins: List<MarketCoin> = emptyList()
    private var loadRequest: Disposable? = null

    val rows = state<List<Row<Alert>>>()
    val loading = state(false)
    val error = state("")
    val empty = state(false)

    val alertClicks = action<Alert>()
    val addClicks = action<Unit>()
    val retryClicks = action<Unit>()
    val backClicks = action<Unit>()

    /** The coin chosen in the coin selector for a new alert. */
    val coinSelected = action<MarketCoin>()

    override fun onCreate() {
        disposables.add(backClicks.subscribe { navigationMessages.accept(MainMessage.Back) })
        disposables.add(retryClicks.subscribe { reload() })
        disposables.add(addClicks.subscribe { navigationMessages.accept(SelectorMessage.SelectCoin) })
        disposables.add(coinSelected.subscribe { coin ->
            navigationMessages.accept(MainMessage.CreatePriceAlert(coin, CreatePriceAlertPresenter.singleAsset(coin)))
        })
        disposables.add(alertClicks.subscribe { alert ->
            val coin = coinOf(alert)
            val asset = AssetInfo2(alert.assetId, coin.name, coin.symbol, coin.iconUrl ?: "", coin.price)
            navigationMessages.accept(MainMessage.EditPriceAlert(coin, alert, asset))
        })
    }

    override fun onStart() {
        reload()
    }

    override fun onDestroy() {
        loadRequest?.dispose()
    }

    private fun reload() {
        loadRequest?.dispose()
        loading.accept(true)
        error.accept("")
        val alerts = rxSingle(Dispatchers.IO) {
            // Fetches the selected wallet's alerts into the gateway's "price_alerts" list.
            gateway.syncAll()
            val walletId = walletSource.getSelectedWalletId()
            gateway.priceAlertsDelegate["price_alerts"].orEmpty().filter { it.walletId == walletId }
        }
        loadRequest = Single.zip(alerts, marketList.load()) { list, market -> list to market.coins }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ (list, marketCoins) ->
                coins = marketCoins
                loading.accept(false)
                rows.accept(list.sortedByDescending { it.createdAt }.map { toRow(it) })
                empty.accept(list.isEmpty())
            }, {
                loading.accept(false)
                error.accept(Formats.error(resources, it))
            })
    }

    private fun toRow(alert: Alert): Row<Alert> {
        val coin = coinOf(alert)
        val rising = alert.targetPrice.toDouble() >= alert.startingPrice
        val direction = resources.getString(if (rising) R.string.price_alerts_above else R.string.price_alerts_below)
        val channel = resources.getString(if (alert.id.push) R.string.price_alerts_push else R.string.price_alerts_in_app)
        return Row(
            alert.alertId,
            coin.name,
            "$direction · $channel",
            Formats.fiat(alert.fiat.symbol, alert.targetPrice),
            Formats.fiat(alert.fiat.symbol, coin.price),
            alert
        )
    }

    /** The market coin of the alert's asset; a coin made of the alert itself when the market has none. */
    private fun coinOf(alert: Alert): MarketCoin =
        coins.firstOrNull { it.id == alert.assetId || alert.assetId in it.assetCodes }
            ?: MarketCoin(
                alert.assetId,
                alert.assetId,
                alert.assetId.uppercase(),
                null,
                alert.startingPrice.toBigDecimal(),
                null,
                listOf(alert.assetId)
            )
}
