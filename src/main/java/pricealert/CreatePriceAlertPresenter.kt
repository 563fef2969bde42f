package pricealert

import app.alerts.Alert
import app.alerts.AssetId
import app.alerts.AssetInfo2
import app.alerts.data.PriceAlertsGateway
import app.fiat.FiatCurrencyGateway
import app.ui.rows.Formats
import base.BasePresenter
import coins.MarketCoin
import io.noone.androidwallet.R
import io.noone.androidwallet.ui.market.about.details.networkselector.adapter.AssetNetworkSelectorItemRvModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.math.BigDecimal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx3.rxSingle
import messages.MainMessage
import messages.PriceAlertMessage
import messages.SelectorMessage
import resources.ResourcesRepository

/**
 * The price-alert form: for [initialCoin] (and, where the coin runs on several networks, the asset
 * [initialCryptoEntity] of one of them) the user gives a target as a price or a change in percent,
 * and whether it comes as a push notification. Saving creates the alert, or updates [alert] when
 * one is edited, through [gateway]; deleting removes [alert]. Done, the screen goes back.
 */
class CreatePriceAlertPresenter(
    initialCoin: MarketCoin,
    private val alert: Alert?,
    initialCryptoEntity: AssetInfo2?,
    private val gateway: PriceAlertsGateway,
    private val fiatGateway: FiatCurrencyGateway,
    private val resources: ResourcesRepository,
) : BasePresenter() {

    private var coin: MarketCoin = initialCoin
    private var cryptoEntity: AssetInfo2? = initialCryptoEntity
        ?: alert?.let { AssetInfo2(it.assetId, initialCoin.name, initialCoin.symbol, initialCoin.iconUrl ?: "", initialCoin.price) }
        ?: singleAsset(initialCoin)
    private var kind: AlertKind = AlertKind.PRICE
    private var valueText: String = alert?.targetPrice?.toPlainString() ?: ""
    private var push: Boolean = alert?.id?.push ?: true
    private var fiatSymbol: String = alert?.fiat?.symbol ?: ""
    private var request: Disposable? = null

    /** Whether an alert is edited (else one is created). */
    val isEdit: Boolean = alert != null

    /** The value and the push choice as they stand, for a view that is (re)made. */
    val currentValue: String
        get() = valueText
    val currentPush: Boolean
        get() = push

    val coinName = state<String>()
    val coinPrice = state<String>()
    val networkText = state<String>()
    val networkVisible = state(false)
    val kindText = state<String>()
    val targetText = state("")
    val canSave = state(false)
    val loading = state(false)
    val error = state("")

    val valueChanges = action<String>()
    val pushChanges = action<Boolean>()
    val saveClicks = action<Unit>()
    val deleteClicks = action<Unit>()
    val changeCoinClicks = action<Unit>()
    val networkClicks = action<Unit>()
    val kindClicks = action<Unit>()
    val backClicks = action<Unit>()

    /** The choices of the selector dialogs. */
    val coinChanged = action<MarketCoin>()
    val networkChanged = action<AssetNetworkSelectorItemRvModel>()
    val kindChanged = action<AlertKind>()

    override fun onCreate() {
        disposables.add(valueChanges.subscribe { valueText = it; render() })
        disposables.add(pushChanges.subscribe { push = it })
        disposables.add(saveClicks.subscribe { save() })
        disposables.add(deleteClicks.subscribe { delete() })
        disposables.add(backClicks.subscribe { navigationMessages.accept(MainMessage.Back) })
        // An edited alert keeps its coin: only a new one can change it.
        disposables.add(changeCoinClicks.filter { !isEdit }.subscribe { navigationMessages.accept(SelectorMessage.ChangeCoin) })
        disposables.add(kindClicks.subscribe { navigationMessages.accept(SelectorMessage.SelectAlertType) })
        disposables.add(networkClicks.filter { !isEdit && coin.assetCodes.size > 1 }.subscribe {
            val models = ArrayList(coin.assetCodes.map { AssetNetworkSelectorItemRvModel(it, coin.name, it) })
            // The selector needs the alert's entity: before a network is chosen, the coin's own.
            val entity = cryptoEntity ?: AssetInfo2(coin.id, coin.name, coin.symbol, coin.iconUrl ?: "", coin.price)
            navigationMessages.accept(PriceAlertMessage.SelectNetwork(models, coin, entity))
        })
        disposables.add(coinChanged.subscribe {
            coin = it
            cryptoEntity = singleAsset(it)
            render()
        })
        disposables.add(networkChanged.subscribe { model ->
            cryptoEntity = AssetInfo2(model.assetId, coin.name, coin.symbol, coin.iconUrl ?: "", coin.price)
            render()
        })
        disposables.add(kindChanged.subscribe { kind = it; render() })
        render()
        // The coin's price is in the selected fiat currency (the market list is asked in it).
        disposables.add(
            fiatGateway.observeFiatCurrency().firstOrError()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ fiat -> fiatSymbol = fiat.symbol; render() }, { error.accept(Formats.error(resources, it)) })
        )
    }

    override fun onDestroy() {
        request?.dispose()
    }

    /** The price the alert waits for, from the value as the user gave it; null while it gives none. */
    private fun targetPrice(): BigDecimal? {
        val value = valueText.trim().toBigDecimalOrNull() ?: return null
        return kind.targetPrice(value, coin.price)
    }

    /** The wallet asset the alert is set on: the chosen network's, else the coin's only one. */
    private fun assetId(): String? = cryptoEntity?.id

    private fun render() {
        coinName.accept(coin.name + " (" + coin.symbol + ")")
        coinPrice.accept(Formats.fiat(fiatSymbol, coin.price))
        networkVisible.accept(coin.assetCodes.size > 1)
        networkText.accept(cryptoEntity?.id ?: resources.getString(R.string.price_alert_choose_network))
        kindText.accept(resources.getString(kind.titleRes))
        val target = targetPrice()
        targetText.accept(if (target == null) "" else resources.getString(R.string.price_alert_target).format(Formats.fiat(fiatSymbol, target)))
        canSave.accept(target != null && assetId() != null && loading.value != true)
    }

    private fun save() {
        val target = targetPrice() ?: return
        val assetId = assetId() ?: return
        val targetText = target.toPlainString()
        val notifications = AssetId(push)
        val editing = alert
        // The gateway's sync calls: syncWithFilter(asset id, target price, notifications) creates,
        // syncWithOptions(alert id, notifications, target price) updates.
        run(rxSingle(Dispatchers.IO) {
            if (editing == null) gateway.syncWithFilter(assetId, targetText, notifications)
            else gateway.syncWithOptions(editing.alertId, notifications, targetText)
        })
    }

    private fun delete() {
        val editing = alert ?: return
        run(rxSingle(Dispatchers.IO) { gateway.syncOne(editing.alertId) })
    }

    /** Runs one request at a time; when it succeeds the screen goes back, else it shows why. */
    private fun run(call: Single<Alert>) {
        if (loading.value == true) return
        loading.accept(true)
        error.accept("")
        render()
        request = call.observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                loading.accept(false)
                navigationMessages.accept(MainMessage.Back)
            }, {
                loading.accept(false)
                error.accept(Formats.error(resources, it))
                render()
            })
    }

    companion object {
        /** The asset of a coin that runs on one network only (or whose market id is the asset's). */
        fun singleAsset(coin: MarketCoin): AssetInfo2? {
            val id = when (coin.assetCodes.size) {
                0 -> coin.id
                1 -> coin.assetCodes[0]
                else -> return null
            }
            return AssetInfo2(id, coin.name, coin.symbol, coin.iconUrl ?: "", coin.price)
        }
    }
}
