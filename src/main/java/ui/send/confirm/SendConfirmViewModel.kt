package ui.send.confirm

import app.alerts.Fee
import app.send2.SendRepository
import app.send2.TransactionBroadcaster
import base.BasePresenter
import format.AmountFormatter
import io.noone.androidwallet.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import logging.AppLogger
import messages.FlowMessage
import resources.ResourcesRepository
import wallet.Wallet
import wallet.paper.PaperState
import wallets.WalletsRepository
import java.math.BigDecimal

/**
 * The confirmation of a checked send (the transferring-transaction sheet): the details of sending
 * [amount] of the wallet [walletId] to [address] for [fee], with the XRP [destinationTag] when
 * given; confirming hands the transfer, with the fee chosen in the send flow [send], to the
 * wallet's chain through [broadcaster], and the sheet shows its hash or its failure (Done then
 * goes back to Home). The amount's worth is in the selected fiat currency ([fiat]) at the stored
 * price of the wallet's coin ([prices]); a send made counts towards the day's send limit ([profile]).
 */
class SendConfirmViewModel(
    private val broadcaster: TransactionBroadcaster,
    private val wallets: WalletsRepository,
    private val resources: ResourcesRepository,
    private val send: SendRepository,
    private val walletId: String,
    private val address: String,
    private val amount: BigDecimal,
    private val fee: BigDecimal,
    private val destinationTag: Long?,
    private val prices: app.repository2.PriceRepository,
    private val fiat: app.fiat.FiatCurrencyGateway,
    /** What was sent today, in US dollars, towards the daily send limit. */
    private val profile: app.repository2.PreferencesProfileRepository
) : BasePresenter() {

    val exitCommand = command<Unit>()
    val confirmState = state<PaperState.DetailsState>()
    val failState = state<PaperState.ErrorState>()
    val successState = state<PaperState.HashState>()

    private var wallet: Wallet? = null
    /** The coin's price in the selected fiat currency, and that currency's symbol. */
    private var fiatPrice = BigDecimal.ZERO
    private var fiatSymbol = ""
    /** The selected fiat currency's rate to the US dollar. */
    private var usdRate = BigDecimal.ONE
    private var sending = false

    val closeAction = action<Unit> { clicks -> clicks.doOnNext { exitCommand.accept(Unit) } }
    val primaryAction = action<Unit> { clicks -> clicks.doOnNext { navigationMessages.accept(FlowMessage.BackToWalletTab) } }
    val secondaryAction = action<Unit> { clicks -> clicks.doOnNext { exitCommand.accept(Unit) } }
    val retryAction = action<Unit> { clicks -> clicks.doOnNext { wallet?.let { showDetails(it) } } }
    val confirmAction = action<Unit> { clicks -> clicks.filter { !sending }.doOnNext { confirm() } }

    override fun onCreate() {
        disposables.add(
            Single.zip(
                wallets.observeWallets().map { list -> list.filter { it.id == walletId } }.filter { it.isNotEmpty() }.firstOrError(),
                prices.getPending().firstOrError(), fiat.observeFiatCurrency().firstOrError()
            ) { list, stored, currency ->
                fiatPrice = (stored as Map<*, *>)[list.first().walletId()] as? BigDecimal ?: list.first().fiatPrice
                fiatSymbol = currency.symbol
                usdRate = currency.rate()
                list.first()
            }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({ showDetails(it) }, { AppLogger.e(it) })
        )
    }

    private fun showDetails(from: Wallet) {
        wallet = from
        val symbol = from.ticker()
        confirmState.accept(
            PaperState.DetailsState(
                subtitle = "${AmountFormatter.formatCrypto(amount, 0, 8)} $symbol",
                title = from.displayName(),
                fiatAmount = "$fiatSymbol${AmountFormatter.formatFiat(amount.multiply(fiatPrice), true, 2)}",
                darkIcon = from.darkIconUrl,
                lightIcon = from.lightIconUrl,
                feeAmount = send.fee.value?.value?.formatted() ?: AmountFormatter.formatCrypto(fee, 0, 8),
                feeVisible = true,
                feeTitle = resources.getString(R.string.send_confirm_fee_title),
                receiverAddress = address,
                memo = destinationTag?.toString(),
                memoTitle = destinationTag?.let { resources.getString(R.string.send_confirm_memo_title) }
            )
        )
    }

    /** Sends the transfer; its hash shows the success, its error the failure. */
    private fun confirm() {
        val from = wallet ?: return
        val chosen: Fee = send.fee.value?.value ?: run {
            failState.accept(PaperState.ErrorState(from, IllegalStateException("No fee chosen for the send")))
            return
        }
        sending = true
        disposables.add(
            broadcaster.broadcast(from, address, amount, chosen, destinationTag)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({ hash ->
                    sending = false
                    // The send counts towards today's limit at the coin's price in US dollars.
                    profile.addSpent(amount.multiply(fiatPrice).divide(usdRate, java.math.MathContext.DECIMAL64))
                    successState.accept(
                        PaperState.HashState(hash, resources.getString(R.string.send_confirm_sent), from.address, address, from.darkIconUrl, from.lightIconUrl)
                    )
                }, { error ->
                    sending = false
                    AppLogger.e(error)
                    failState.accept(PaperState.ErrorState(from, error))
                })
        )
    }
}
