package exchange

import app.alerts.Fee
import app.fiat.FiatCurrencyGateway
import app.swap3.ExchangeOrder
import app.swap3.QuoteService
import app.swap3.SwapController
import app.swap3.SwapService
import app.ui.rows.Formats
import assets.AssetEntry
import base.BasePresenter
import common.EventWrapper
import io.noone.androidwallet.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function6
import java.math.BigDecimal
import prices.AssetPrice
import resources.ResourcesRepository
import result.DataState
import result.ValueHolder
import wallet.Wallet
import wallets.WalletsRepository

/**
 * The processing of the exchange order made last (the dialog ShowExchangeProcessingMessage opens):
 * the order published on [service] combined with the swap that made it ([swap]: the amount sent, the
 * wallet paying, the wallet paid out to; [fees]: its network fee) and the user's fiat symbol into
 * [ProcessingData]. The order is loaded again until it comes to its end (SwapService.followLastOrder);
 * the user sees where to send the deposit and can open the order's details.
 */
class ProcessingModel(
    private val service: SwapService,
    private val swap: SwapController,
    private val fees: QuoteService,
    private val wallets: WalletsRepository,
    private val fiat: FiatCurrencyGateway,
    private val resources: ResourcesRepository,
) : BasePresenter() {

    private var orderId: String? = null

    val status = state("")
    val amounts = state("")
    val payinText = state("")
    val feeText = state("")
    val inProgress = state(true)
    val error = state("")
    val detailsEnabled = state(false)

    val detailsClicks = action<Unit>()

    /** Closes the dialog. */
    val close = command<Unit>()

    override fun onCreate() {
        disposables.add(detailsClicks.subscribe {
            val id = orderId ?: return@subscribe
            navigationMessages.accept(ExchangeDetailsMessage(id))
            close.accept(Unit)
        })
        // ChangellyProcessor's kind 0: the six holders combined into the dialog's data; every holder
        // must be full, or `!!` throws before ProcessingData is built. The fiat symbol is not logged.
        val combiner = Function6 { inputAmount: ValueHolder<BigDecimal>, sendAsset: ValueHolder<Wallet>, getAsset: ValueHolder<AssetEntry>,
                                   orderData: ValueHolder<ExchangeOrder>, networkFee: ValueHolder<Fee>, fiatSymbol: String ->
            android.util.Log.i("BASE_CHANGELLY_PROCESSING_PM", "inputAmount: $inputAmount")
            android.util.Log.i("BASE_CHANGELLY_PROCESSING_PM", "sendAsset: $sendAsset")
            android.util.Log.i("BASE_CHANGELLY_PROCESSING_PM", "getAsset: $getAsset")
            android.util.Log.i("BASE_CHANGELLY_PROCESSING_PM", "orderData: $orderData")
            android.util.Log.i("BASE_CHANGELLY_PROCESSING_PM", "networkFee: $networkFee")
            ProcessingData(this, inputAmount.value!!, sendAsset.value!!, getAsset.value!!.info, orderData.value!!, networkFee.value!!, fiatSymbol)
        }
        val data = Observable.combineLatest(
            swap.observeInput().filter { it.value != null }.map { ValueHolder(it.value) },
            swap.observeSendWallet().filter { it.value != null }.map { ValueHolder(it.value) },
            swap.receiveWallet.switchMap(::receiveAsset).filter { it.value != null },
            service.orderEvents.filter { it.value != null }.map { ValueHolder(it.value) },
            fees.fee.filter { it.value != null }.map { ValueHolder(it.value) },
            fiat.observeFiatCurrency().map { it.symbol }.toObservable(),
            combiner
        )
        disposables.add(data.observeOn(AndroidSchedulers.mainThread()).subscribe(::render) { error.accept(Formats.error(resources, it)) })
        disposables.add(service.followLastOrder { error.accept(Formats.error(resources, it)) }.subscribe({}, {}))
    }

    /** The coin the swap gets, as the asset of the wallet paid out to (its fiat price with it); empty until that wallet is known. */
    private fun receiveAsset(state: DataState<Wallet>): Observable<ValueHolder<AssetEntry>> {
        val wallet = (state as? DataState.Data)?.data ?: return Observable.just(ValueHolder(null))
        return wallets.observeAsset(wallet.assetId).map { ValueHolder(AssetEntry(it, EventWrapper(AssetPrice(wallet.fiatPrice)))) }.toObservable()
    }

    private fun render(data: ProcessingData<ExchangeOrder>) {
        val order = data.orderData
        orderId = order.id
        error.accept("")
        status.accept(order.status)
        amounts.accept(
            Formats.crypto(data.inputAmount, data.sendAsset.ticker().uppercase()) + " → " +
                Formats.crypto(order.amountTo, data.receiveAsset.ticker.uppercase())
        )
        payinText.accept(
            if (order.payinHash.isNullOrEmpty() && !order.isFinal) resources.getString(R.string.exchange_processing_send)
                .format(Formats.crypto(order.amountFrom, order.from.uppercase()), order.payinAddress)
            else ""
        )
        // The fee's worth in fiat is shown where its estimate knows the fee coin's price.
        val fee = data.networkFee
        val worth = if (fee.fiatPrice.signum() > 0) " ≈ " + Formats.fiat(data.fiatSymbol, fee.fiatAmount()) else ""
        feeText.accept(resources.getString(R.string.exchange_processing_fee).format(fee.formatted() + worth))
        inProgress.accept(!order.isFinal)
        detailsEnabled.accept(true)
    }
}
