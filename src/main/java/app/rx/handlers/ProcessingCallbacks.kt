/*
 * Like ChangellyProcessor, one class acts as function, bi-function, consumer and async result
 * callback, with the kind code picking the branch and owner cast to the matching type. Function
 * kinds map inputs to param lookups, parsers, repository queries, rate streams and sync calls. The
 * bi-function turns a raw transaction outcome into a request, and the consumers trigger a pending
 * event or write a search query. onFailure closes and releases an owning CaptureSession.
 */
package app.rx.handlers

import accounttx.AccountTxData
import accounttx.AccountTxRequest
import addresses.AddressList
import app.pin.AmountViewModel
import app.core.SessionLogger
import app.feed.TransactionViewModel
import app.rx.combine.CombineUtilsKt
import assets.AssetEntry
import async.ResultCallback
import camera.CaptureSession
import collections.CollectionUtils
import completables.DoneAction
import contacts.ContactsViewModel
import exchange.CollectorModel
import app.exchange.model.ExchangeQuestion
import func.ThrowingBiFunction
import func.ThrowingConsumer
import func.ThrowingFunction
import holdings.Holding
import io.reactivex.rxjava3.core.Observable
import livedata.LiveDataExt
import app.home.ui.MainPm
import mapping.TokenMapper
import multitx.MultiTxData
import multitx.MultiTxRequest
import observables.FirstValueSingle
import observables.PublisherObservable
import pin.PinUpdate
import app.pin.flow.PinViewModel
import portfolio.BalanceMapper
import portfolio.PortfolioViewModel
import questions.QuestionViewModel
import result.Outcome
import result.ValueHolder
import rxfunctions.FunctionSupport
import screens.ScreenViewModel
import search.SearchViewModel
import send.SendViewModel
import app.swap3.FeeRangeMapper
import tokenlist.TokenListViewModel
import tokens.Token
import tx.RawTxData
import ui.ViewEvents
import wallets.WalletTokensViewModel
import wallets.WalletsViewModel

class ProcessingCallbacks(
    var owner: Any?,
    val kind: Int
) : ThrowingFunction<Any, Any>, ThrowingBiFunction<Any, Any, Any>, ThrowingConsumer<Any>, ResultCallback {
    /**
     * The no-argument form has a null owner and kind 8, which falls to each method's else branch,
     * so those casts fail until owner is assigned.
     */
    constructor() : this(null, 8)

    override fun apply(o: Any): Any {
        when (kind) {
            0 -> {
                val d = o as ValueHolder<*>
                val provider = (owner as SwapModel<*>).assetParamsProvider
                val a1 = d.value!!
                // Kind 0, used by AssetPriceLoader on receive-asset updates, looks up params by
                // the entry's ticker.
                val ticker = (a1 as AssetEntry).info.ticker
                return provider.paramsFor(ticker)
            }
            2 -> {
                val s = o as String
                return (owner as SendViewModel).addressParser.parse(s)
            }
            3 -> {
                val h = o as ExchangeQuestion
                // An Empty question yields an empty holder without calling the loader.
                if (h is ExchangeQuestion.Empty) {
                    return ValueHolder(null as Any?)
                }
                return (owner as QuestionViewModel).questionLoader().invoke(h) as ValueHolder<*>
            }
            4 -> {
                val s = o as String
                return (owner as WalletsViewModel).walletRepository.findWallet(s)
            }
            5 -> {
                val list = o as List<*>
                val b1 = (owner as WalletTokensViewModel).tokenMapper
                // Maps the one element that CollectionUtils.elementOf picks from the list.
                val c = CollectionUtils.elementOf(list) as Token
                return TokenMapper.map(c)
            }
            6 -> {
                val s = o as String
                return (owner as PinViewModel).pinStore.invoke().i(PinUpdate(s))
            }
            7 -> {
                val q = o as CollectorModel
                val b1 = q.sendAsset
                // A rate is estimated only when both send and receive assets are present and the
                // model is complete; otherwise a single "0" is emitted.
                if (b1.isPresent) {
                    val c1 = q.receiveAsset
                    if (c1.isPresent && q.isComplete) {
                        val em = owner as AmountViewModel
                        val n = em.swapController
                        val b = b1.value!! as Holding
                        val f = c1.value!! as AssetEntry
                        val a3 = q.selectedOption
                        val a4 = f.info
                        val s = b.assetId()
                        // The estimate is requested for an amount of "0", from the holding's asset
                        // id to the receive ticker.
                        val estimate = CombineUtilsKt.wrap(n.rateService.estimate(s, a4.ticker, "0"))
                        val r = estimate.i(FeeRangeMapper(n, a3, b)).i(ActionHandlers(em, 4)).r()
                        val p1 = Observable.just("0")
                        // The leading "0" gives subscribers a value before the estimate arrives.
                        val o2 = Observable.concat(p1, r)
                        return o2.w(FunctionSupport.ConstantValue("0"))
                    }
                }
                return Observable.just("0")
            }
            9 -> {
                val s = o as String
                val a1 = (owner as SearchViewModel).searchRepository
                return a1.search(s)
            }
            10 -> {
                val a = (owner as PortfolioViewModel).balanceSource.observe()
                val e = FirstValueSingle(a)
                val i = e.i(BalanceMapper.INSTANCE)
                return i
            }
            13 -> {
                val list = o as List<*>
                // An empty list completes with DoneAction without calling sync.
                if (list.isEmpty()) {
                    return DoneAction.INSTANCE
                }
                return (owner as MainPm).syncService.sync(list)
            }
            else -> {
                val a = o as AddressList
                val b = (owner as ContactsViewModel).contactsStore.changes()
                val y = PublisherObservable(b)
                // Contact store changes go to ActionHandlers kind 16 together with the address
                // list.
                return y.u(ActionHandlers(a, 16))
            }
        }
    }

    /**
     * Builds a request from string s and a holder of an optional outcome. AccountTxData gives an
     * AccountTxRequest and MultiTxData a MultiTxRequest. A null outcome, a Failure or any other
     * data type gives an empty holder, and any other outcome subtype throws.
     */
    override fun apply(o1: Any, o2: Any): Any {
        val s = o1 as String
        val d = o2 as ValueHolder<*>
        val n = (owner as TransactionViewModel).txDataMapper
        val a1 = d.value as Outcome<*>?
        var b: Any? = null
        if (a1 != null) {
            if (a1 is Outcome.Success<*>) {
                val a = a1.value as RawTxData
                if (a is AccountTxData) {
                    b = AccountTxRequest(s, a.payload())
                }
                else if (a is MultiTxData) {
                    b = MultiTxRequest(s, a.inputs, a.outputs, a.metadata)
                }
            }
            else if (a1 !is Outcome.Failure) {
                throw NoWhenBranchMatchedException()
            }
        }
        return ValueHolder(b)
    }

    override fun accept(o: Any) {
        when (kind) {
            11 -> {
                // Kind 11 ignores its input and triggers the screen's pending event.
                val u = ((owner as ScreenViewModel).pendingEvent)
                ViewEvents.trigger(u)
                return
            }
            else -> {
                val s = o as String
                // Every other kind writes the string into the token list search query.
                val k = (owner as TokenListViewModel).searchState.query
                LiveDataExt.setValue(k, s)
                return
            }
        }
    }

    override fun onFailure(o: Throwable) {
        // When opening the session fails, the error is logged, then the session is closed before
        // it is released.
        SessionLogger.error("ProcessingCaptureSession", "open session failed ", o)
        val q = owner as CaptureSession
        q.close()
        q.release()
    }

    /**
     * Success needs no action; the value is only cast to Void?.
     */
    override fun onSuccess(o: Any?) {
        val v = o as Void?
    }
}
