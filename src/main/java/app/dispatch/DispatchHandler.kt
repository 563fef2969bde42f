/*
 * Routes RxJava callbacks by an integer kind. A single object acts as either a function or a
 * consumer, and kind decides which branch runs and what type target is cast to. apply builds
 * Singles or plain values for kinds 0, 2, 3, 4, 6 and 8 to 11, and treats every other kind as the
 * pending-check branch. accept handles kinds 1 and 5 and treats the rest as an exchange selection.
 * Each branch casts both target and the incoming value, so a mismatched pairing throws
 * ClassCastException.
 */
package app.dispatch

import app.address.AddressInputViewModel
import app.alerts.Fee
import app.alerts.WalletAndAssets
import app.assetdetail.AssetDetailViewModel
import app.buy2.ExchangeViewModel
import app.calendar.FilterCalendarDateModel
import common.EventWrapper
import app.result.PendingCheckResult
import app.currency.CurrencySelectViewModel
import app.details.DetailsState
import app.events.RefreshEvent
import app.exchange.ExchangeItem
import app.flow.SendFlowMapper
import app.market.HomeViewModel
import presentation.Presenter
import app.rx.handles.SubscriptionHandle
import singles.ChainedSingle
import observables.FirstValueSingle
import app.send.PriceGatewayHolder
import app.send2.AmountSendPresenter
import outlines.RelayObservables
import app.swap.SwapPresenter
import base.BasePresenter
import app.ui.floatingdetails.FloatingDetailsPresenter
import wallet.Wallet
import app.rx.single.RelaySingles
import func.ThrowingConsumer
import func.ThrowingFunction
import io.reactivex.rxjava3.core.Single
import java.time.LocalDate
import kotlinx.coroutines.rx3.rxSingle
import ui.elneren.send.WpSendViewModel

class DispatchHandler(@JvmField val target: Any, @JvmField val kind: Int) : ThrowingFunction<Any, Any>, ThrowingConsumer<Any> {
    override fun apply(t: Any): Any = when (kind) {
        // The incoming Unit is only a trigger; the Single emits the first value observed on the
        // LoaderMapper's transaction.
        0 -> {
            t as Unit
            val transaction = (target as LoaderMapper).transaction
            FirstValueSingle(RelayObservables.observe(transaction, transaction))
        }
        // Pairs the boolean with the first display state through CombineHandler kind 2.
        2 -> { t as Boolean; FirstValueSingle(Presenter.observe((target as HomeViewModel).displayState)).map(CombineHandler(t, 2)) }
        3 -> {
            t as WalletAndAssets
            val asset = t.wallet
            // Without a wallet no load happens and the Single emits the input paired with null.
            // Otherwise the loaded assets are combined with the input through CombineHandler kind
            // 5.
            if (asset != null) {
                (target as AssetDetailViewModel).assetsInteractor.repository.loadAssets(asset).map(
                    CombineHandler(t, 5)
                )
            } else Single.just(Pair(t, null))
        }
        4 -> {
            t as EventWrapper<*>
            val selectedDay = target as LocalDate
            // A single selected day grows into a range with the new day; an existing range restarts from it
            if (t.hasValue) {
                val dateModel = t.value!! as FilterCalendarDateModel
                val end = dateModel.endDay
                val start = dateModel.startDay
                // Example: a single-day model on day 10 with day 5 picked gives 5 to 10, and with
                // day 12 picked gives 10 to 12, so start never exceeds end.
                if (start == end) {
                    if (start > selectedDay) FilterCalendarDateModel(selectedDay, start)
                    else FilterCalendarDateModel(start, selectedDay)
                } else FilterCalendarDateModel(selectedDay, selectedDay)
            } else {
                FilterCalendarDateModel(selectedDay, selectedDay)
            }
        }
        6 -> {
            t as Unit
            val gateways = (target as AddressInputViewModel).gateways
            // rxSingle runs the suspending load in a coroutine and emits its result as a Single.
            rxSingle { gateways.load() }
        }
        8 -> {
            t as List<*>
            val viewModel = target as CurrencySelectViewModel
            val mapper = viewModel.currencyMapper
            // The selected currency is read when the list arrives, not when the handler is built.
            val currency = viewModel.selectedCurrency()
            mapper.map(t, currency)
        }
        9 -> { t as List<*>; (target as PriceGatewayHolder).gateway.loadPrices(t) }
        // The refresh event only triggers; the Single emits the wallet held as target.
        10 -> { t as RefreshEvent; Single.just(target as Wallet) }
        11 -> {
            t as Fee
            val walletRead = (target as WpSendViewModel).walletHolder
            val wallet = walletRead.wallet
            // Takes the first current wallet value and combines it with the fee through
            // CombineHandler kind 15.
            RelaySingles.first(wallet, wallet).map(CombineHandler(t, 15))
        }
        else -> {
            // Kind 12 and every other unlisted kind land here. The branch gets the first account,
            // runs SendFlowMapper kind 9 on it, then combines the result with the check result
            // through CombineHandler kind 16.
            t as PendingCheckResult
            val presenter = target as AmountSendPresenter
            val account = presenter.state.wallet
            val accountObservable = RelaySingles.first(account, account)
            ChainedSingle(accountObservable, SendFlowMapper(presenter, 9)).map(CombineHandler(t, 16))
        }
    }
    override fun accept(t: Any) {
        when (kind) {
            1 -> {
                t as Unit
                BasePresenter.signal((target as SwapPresenter).clickSignal)
            }
            5 -> {
                t as SubscriptionHandle
                val e = target as FloatingDetailsPresenter
                // Details are reset to Initial before visibility is set to false.
                Presenter.post(e.state, DetailsState.Initial)
                Presenter.post(e.visible, java.lang.Boolean.FALSE)
            }
            else -> {
                // Every kind except 1 and 5 lands here and wraps the item in an EventWrapper for
                // selectedItem.
                t as ExchangeItem
                (target as ExchangeViewModel).selectedItem.accept(EventWrapper(t))
            }
        }
    }
}
