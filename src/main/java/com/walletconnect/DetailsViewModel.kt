/*
 * Keeps the state of a market coin's details in fields and rebuilds the whole row list from them
 * in render. onCreate wires the selections: tab periods go into the span relay, graph touches into
 * selected, later span changes into loadGraph, and caller types, OPEN first, into load. load
 * fetches the 24-hour change and the price history together, while loadGraph fetches only the
 * history again. Each kind of load goes through its own SerialDisposable, so starting one disposes
 * the one before it.
 */
package com.walletconnect

import api.PriceApiService
import app.alerts.edit.PriceAlertFragment
import app.core.Period
import app.fiat.FiatCurrencyGateway
import app.ui.rows.Formats
import app.wallet.CallerType
import base.BasePresenter
import coins.CoinAmount
import coins.CoinsApi
import coins.ConvertRequest
import coins.MarketCoin
import com.jakewharton.rxrelay3.BehaviorRelay
import currency.FiatCurrency
import domain.PricePeriod
import io.noone.androidwallet.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.SerialDisposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers
import java.math.BigDecimal
import java.text.DateFormat
import java.util.Date
import java.util.Optional
import model.rates.HistoryPoint
import resources.ResourcesRepository

/**
 * A market coin's details: its price and its change over 24 hours in the selected fiat currency,
 * the graph of its price over the span chosen (a point held on the graph shows its price and
 * time), the networks (wallet assets) it runs on, and the way to set a price alert on it.
 */
class DetailsViewModel(
    private val coin: MarketCoin,
    private val coinsApi: CoinsApi,
    private val priceApi: PriceApiService,
    private val fiatGateway: FiatCurrencyGateway,
    private val resources: ResourcesRepository,
) : BasePresenter() {

    val items = state<List<DetailsItem>>()
    /** True while the screen loads as it opens. */
    val loading = state(false)
    /** Failures the screen only tells of (the graph of a span). */
    val errors = command<String>()
    /** Failures of the coin's data, which the screen offers to load again. */
    val retries = command<String>()

    val graphSelection = action<GraphSelectedState>()
    val periodSelection = action<Period>()
    val callerTypeSelection = action<CallerType>()
    /**
     * The span is wrapped in Optional because RxJava relays refuse null; empty means all of the
     * history. It starts at one day.
     */
    private val span = BehaviorRelay.createDefault(Optional.of(Period.ONE_DAY))
    val timeFrameSelection = Consumer<Period?> { span.accept(Optional.ofNullable(it)) }

    private var fiatSymbol = ""
    /**
     * Until the first load succeeds, the header's second line shows the change the market list
     * gave, or nothing.
     */
    private var change = coin.priceChange?.let { Formats.percent(it) } ?: ""
    private var points: List<HistoryPoint> = emptyList()
    private var selected: GraphSelectedState = GraphSelectedState.None
    private val coinLoad = SerialDisposable()
    private val graphLoad = SerialDisposable()

    /** Sends [value] into [target], one of this view model's selections. */
    fun <T : Any> update(target: Consumer<in T>, value: T) = target.accept(value)

    override fun onCreate() {
        disposables.addAll(coinLoad, graphLoad)
        disposables.add(periodSelection.subscribe { timeFrameSelection.accept(it) })
        disposables.add(graphSelection.subscribe { selected = it; render() })
        // skip(1) drops the value the relay holds at subscription, so the opening graph comes only
        // from load.
        disposables.add(span.skip(1).subscribe { loadGraph() })
        // startWithItem runs the first load as OPEN when onCreate runs, covering the screen; any
        // later caller type loads without the full-screen loader.
        disposables.add(callerTypeSelection.startWithItem(CallerType.OPEN).subscribe { load(it) })
    }

    private fun fiat(): Single<FiatCurrency> = fiatGateway.observeFiatCurrency().firstOrError()

    private fun prices(fiat: FiatCurrency): Single<List<HistoryPoint>> {
        val period = when (span.value!!.orElse(null)) {
            Period.ONE_DAY -> PricePeriod.DAY
            Period.ONE_WEEK -> PricePeriod.WEEK
            Period.ONE_MONTH -> PricePeriod.MONTH
            Period.ONE_YEAR -> PricePeriod.YEAR
            null -> PricePeriod.ALL
        }
        return priceApi.getPriceHistory(coin.id, fiat.code, period.code)
    }

    /** Loads the coin's change and graph; as the screen opens ([CallerType.OPEN]) over the whole screen. */
    private fun load(caller: CallerType) {
        if (caller == CallerType.OPEN) loading.accept(true)
        val request = fiat().flatMap { fiat ->
            val change = coinsApi.getChange24h(ConvertRequest(fiat.code, arrayListOf(CoinAmount(coin.id, BigDecimal.ONE))))
            // The change and the history are awaited together; if either one fails, the whole load
            // fails into retries.
            Single.zip(change, prices(fiat)) { priceChange, prices -> Triple(fiat, priceChange, prices) }
        }
        coinLoad.set(request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ (fiat, priceChange, prices) ->
                loading.accept(false)
                fiatSymbol = fiat.symbol
                val absolute = priceChange.priceChange?.let { Formats.fiat(fiat.symbol, it) }
                val percent = priceChange.percentChange?.let { Formats.percent(it) }
                // The absolute and percent parts are joined by a space, and a null part is left
                // out; when both are null, the format gets an empty text.
                change = resources.getString(R.string.coin_details_change).format(listOfNotNull(absolute, percent).joinToString(" "))
                points = prices
                render()
            }, {
                loading.accept(false)
                render()
                retries.accept(Formats.error(resources, it))
            }))
    }

    private fun loadGraph() {
        // A new span clears the point held on the old graph before the new points arrive.
        selected = GraphSelectedState.None
        render()
        graphLoad.set(fiat().flatMap { prices(it) }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ points = it; render() }, { errors.accept(Formats.error(resources, it)) }))
    }

    private fun render() {
        val point = selected as? GraphSelectedState.Point
        // While a point is held, the header shows that point's price and its date and time instead
        // of the coin's price and change.
        val header = DetailsItem.Line(
            "header", coin.name, coin.symbol, Formats.fiat(fiatSymbol, point?.price ?: coin.price),
            point?.let { DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(Date(it.time)) } ?: change
        )
        val rows = mutableListOf(header, DetailsItem.Spans(span.value!!.orElse(null)), DetailsItem.Graph(points))
        // The networks heading appears only when the coin has asset codes; each code then gets its
        // own line.
        if (coin.assetCodes.isNotEmpty()) rows += DetailsItem.Line("networks", resources.getString(R.string.coin_details_networks), "", "", "")
        coin.assetCodes.mapTo(rows) { DetailsItem.Line("network:$it", it, "", "", "") }
        rows += DetailsItem.Line("alert", resources.getString(R.string.coin_details_create_alert), "", "", "") {
            navigationMessages.accept(PriceAlertFragment.createMessage(coin))
        }
        items.accept(rows)
    }
}
