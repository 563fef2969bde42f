package buy

import app.api.pay.PayApi
import app.api.pay.request.BuyParams
import app.api.pay.request.ChangellyOrderRequest
import app.api.pay.response.ChangellyCombined
import app.api.pay.response.ChangellyPrice
import app.repository2.SelectedWalletSource
import app.ui.rows.Formats
import app.ui.rows.Row
import base.BasePresenter
import io.noone.androidwallet.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.math.BigDecimal
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx3.rxSingle
import messages.MainMessage
import resources.ResourcesRepository

/**
 * Buying crypto with fiat: the user picks the fiat paid and the crypto bought (the first the
 * service offers to begin with), the amount paid and the address that gets the coins. Each change
 * asks the providers for offers again (after a short pause in typing), best offer first; choosing
 * one makes the order with that provider for the selected wallet and opens the provider's page,
 * where the user pays.
 */
class BuyPresenter(
    private val api: PayApi,
    private val walletSource: SelectedWalletSource,
    private val resources: ResourcesRepository,
) : BasePresenter() {

    private var combined: ChangellyCombined? = null
    private var fiat: ChangellyCombined.Fiat? = null
    private var crypto: ChangellyCombined.Currency? = null
    private var amount: BigDecimal? = null
    private var address = ""
    private var ordering = false

    val fiatText = state(resources.getString(R.string.buy_pay).format("-"))
    val cryptoText = state(resources.getString(R.string.buy_get).format("-"))
    val limits = state("")
    val offers = state<List<Row<ChangellyPrice>>>(emptyList())
    val loading = state(false)
    val error = state("")

    val backClicks = action<Unit>()
    val currencyChosen = action<Pair<String, String>>()
    val amountChanges = action<String>()
    val addressChanges = action<String>()
    val offerClicks = action<ChangellyPrice>()

    /** Fires when the form changed in a way that needs new offers. */
    private val offerRequests = action<Unit>()

    override fun onCreate() {
        disposables.add(backClicks.subscribe { navigationMessages.accept(MainMessage.Back) })
        disposables.add(currencyChosen.subscribe { (side, key) ->
            val combined = combined ?: return@subscribe
            if (side == BuyCurrencySelectorDialog.SIDE_FIAT) {
                fiat = combined.fiats.firstOrNull { BuyCurrencySelectorDialog.fiatKey(it.code) == key } ?: fiat
            } else {
                crypto = combined.currencies.firstOrNull { BuyCurrencySelectorDialog.cryptoKey(it.code, it.network) == key } ?: crypto
            }
            renderCurrencies()
            offerRequests.accept(Unit)
        })
        disposables.add(amountChanges.subscribe {
            amount = it.trim().toBigDecimalOrNull()?.takeIf { value -> value.signum() > 0 }
            offerRequests.accept(Unit)
        })
        disposables.add(addressChanges.subscribe { address = it.trim() })
        disposables.add(offerClicks.subscribe { order(it) })
        disposables.add(
            offerRequests.doOnNext { offers.accept(emptyList()) }
                .debounce(OFFERS_DELAY_MS, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .switchMap { loadOffers() }
                .subscribe()
        )
        loadCurrencies()
    }

    private fun loadCurrencies() {
        loading.accept(true)
        disposables.add(
            api.getChangellyCombined()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loading.accept(false)
                    combined = it
                    fiat = it.fiats.firstOrNull()
                    crypto = it.currencies.firstOrNull()
                    renderCurrencies()
                    offerRequests.accept(Unit)
                }, {
                    loading.accept(false)
                    error.accept(Formats.error(resources, it))
                })
        )
    }

    /** The offers for the form as it stands, best (most crypto) first; nothing when it is not filled in. */
    private fun loadOffers(): Observable<List<ChangellyPrice>> {
        val fiat = fiat ?: return Observable.empty()
        val crypto = crypto ?: return Observable.empty()
        val amount = amount ?: return Observable.empty()
        loading.accept(true)
        error.accept("")
        return api.getChangellyPrices(BuyParams(fiat.code, amount.toPlainString(), crypto.code, crypto.network))
            .map { prices ->
                prices.filter { it.errorMessage == null && it.amountExpectedTo?.toBigDecimalOrNull() != null }
                    .sortedByDescending { it.amountExpectedTo!!.toBigDecimal() }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess { prices ->
                loading.accept(false)
                offers.accept(prices.map { toRow(it) })
                if (prices.isEmpty()) error.accept(resources.getString(R.string.buy_no_offers))
            }
            .doOnError {
                loading.accept(false)
                error.accept(Formats.error(resources, it))
            }
            .toObservable()
            .onErrorResumeNext { Observable.empty() }
    }

    private fun toRow(price: ChangellyPrice): Row<ChangellyPrice> {
        val ticker = price.currencyTo.uppercase()
        val rate = price.rate?.let { resources.getString(R.string.buy_offer_rate).format(it) }
        val fee = price.fee?.let { resources.getString(R.string.buy_offer_fee).format(it + " " + price.currencyFrom.uppercase()) }
        return Row(
            price.providerCode + ":" + price.paymentMethod.orEmpty(),
            price.providerCode,
            listOfNotNull(price.paymentMethod, rate).joinToString(" · "),
            Formats.crypto(price.amountExpectedTo!!.toBigDecimal(), ticker),
            fee.orEmpty(),
            price
        )
    }

    private fun order(price: ChangellyPrice) {
        val crypto = crypto ?: return
        val amount = amount ?: return
        if (ordering) return
        if (address.isEmpty()) {
            error.accept(resources.getString(R.string.buy_address_required))
            return
        }
        ordering = true
        loading.accept(true)
        error.accept("")
        disposables.add(
            rxSingle(Dispatchers.IO) { walletSource.getSelectedWalletId() }
                .flatMap { walletId ->
                    api.createChangellyOrder(
                        ChangellyOrderRequest(
                            price.providerCode, price.currencyFrom, price.currencyTo, price.amountFrom ?: amount.toPlainString(),
                            crypto.network, price.paymentMethod, address, walletId
                        )
                    )
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    ordering = false
                    loading.accept(false)
                    navigationMessages.accept(MainMessage.OpenUrl(it.redirectUrl))
                }, {
                    ordering = false
                    loading.accept(false)
                    error.accept(Formats.error(resources, it))
                })
        )
    }

    private fun renderCurrencies() {
        fiatText.accept(resources.getString(R.string.buy_pay).format(fiat?.let { it.code.uppercase() + " " + it.name } ?: "-"))
        cryptoText.accept(
            resources.getString(R.string.buy_get)
                .format(crypto?.let { it.code.uppercase() + (it.network?.let { network -> " ($network)" } ?: "") } ?: "-")
        )
        val min = fiat?.minAmount
        val max = fiat?.maxAmount
        limits.accept(if (min != null && max != null) resources.getString(R.string.buy_limits).format(min, max) else "")
    }

    private companion object {
        const val OFFERS_DELAY_MS = 500L
    }
}
