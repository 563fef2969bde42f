/*
 * Runs single-argument callbacks for several screens, with the branch chosen by kind; each branch
 * casts target and argument to its own types. Some branches act on views directly: hiding the
 * support button, playing the wallet-paper reveal animation, or dismissing the network selector.
 * Others build Rx chains, including an exchange-details fetch passed through a row of swap
 * wrappers onto IO and main threads. Two more wrap lifecycle-bound observables for record and
 * phrase state. One branch maps a string id to its adapter position, and callers must know which
 * result type their kind returns.
 */
package app.transaction.details

import android.animation.AnimatorSet
import app.rx.combine.CombineUtilsKt
import app.core.CombinedSource
import app.core.ExchangeDetailsModel
import app.core.ExchangeListState
import app.core.ExchangeParam
import app.core.ExchangeSwapFlow
import app.core.ExchangeSwapItem
import app.core.ExchangeSwapMapper
import app.core.ExchangeSwapResult
import app.core.ExchangeSwapSource
import app.core.ExchangeSwapStep
import sources.FlatMapSource
import app.core.InboxTransactionItem
import app.rx.observable.ObservableFromSingle
import app.core.ServiceCallback
import app.exchange.details.ExchangeDetailsPresenter
import app.exchange.network.ExchangeNetworkSelectorFragment
import app.mnemonic.WalletPhraseState
import app.record.ExchangeRecord
import app.rx.functions.RxConsumers
import app.rx.observable.LifecycleObservable
import app.ui.effects.ViewUtils
import app.wallet.paper.WalletPaperDialog
import io.reactivex.rxjava3.core.Observable

/**
 * kind picks the branch; target must be the object that branch casts to.
 */
class ScreenActionHandler(
    val target: Any,
    val kind: Int,
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        // Empty consumer given as the third argument to both LifecycleObservable branches.
        val d = RxConsumers.RxEmptyConsumer
        val q = target
        return when (kind) {
            0 -> {
                val it = p1 as Unit
                val binding = (q as TxDetailsFragment).binding!!
                ViewUtils.hide(binding.btContactSupport)
                Unit
            }
            1 -> {
                val model = p1 as ExchangeDetailsModel
                val fs = (q as ExchangeDetailsPresenter).exchangeService
                // A network model fetches with ExchangeParam.Empty; otherwise the fiat is passed,
                // e.g. network false with fiat "USD" sends Value("USD").
                val susp = fs.repository.fetch(model.wallet, if (model.network) ExchangeParam.Empty
                    else ExchangeParam.Value(model.fiat)
                )
                // Each stage wraps the one before it, so the order here fixes the order in which
                // the stages see the fetched data; the integer arguments are passed on unchanged.
                val mapI = ObservableFromSingle(susp, ServiceCallback(2, fs, model))
                val swapFlow = ExchangeSwapFlow(fs, 11)
                val flatI = FlatMapSource(mapI, swapFlow)
                val delayI = ExchangeSwapStep(flatI, ExchangeSwapMapper(fs, 7))
                val zipF = ExchangeSwapResult(delayI, ExchangeSwapItem(fs, 9))
                val zipSubj = ExchangeSwapSource(fs, 1)
                val zipI = CombinedSource(zipF, zipSubj)
                // observeOnIo wraps the combined source first and observeOnMain wraps that, before
                // ResultMapper is applied via i.
                CombineUtilsKt.observeOnMain(CombineUtilsKt.observeOnIo(zipI)).i(ExchangeDetailsPresenter.ResultMapper)
            }
            2 -> {
                val action = p1 as Observable<*>
                val key = ExchangeRecord.ShowStateConsumer(q as ExchangeRecord)
                LifecycleObservable(action, key, d)
            }
            3 -> {
                val id = p1 as String
                // Items that are not InboxTransactionItem give null for itemId, which never equals
                // the non-null id.
                val index = (q as ExchangeListState).listAdapter.items.indexOfFirst {
                    id == (it as? InboxTransactionItem)?.itemId
                }
                // A miss (-1) becomes null, so the result is a position or null, e.g. a match at
                // position 3 returns 3.
                if (index != -1) index else null
            }
            4 -> {
                val action = p1 as Observable<*>
                val viewConsumer = WalletPhraseState.ShowStateConsumer(q as WalletPhraseState)
                LifecycleObservable(action, viewConsumer, d)
            }
            5 -> {
                val it = p1 as Unit
                val w = q as WalletPaperDialog
                // Once the listener is cleared, further taps on the card button do nothing after
                // this reveal starts.
                w.binding!!.card.button.setOnClickListener(null)
                // Any running set is cancelled before being replaced, so two sets never drive the
                // same views at once.
                w.animatorSet?.cancel()
                w.animatorSet = AnimatorSet().apply {
                    // Seven animators run together: the card dims to 0.4, the hint and blur fade
                    // to 0 and the phrase fades to 1.
                    playTogether(
                        ViewUtils.fadeTo(w.binding!!.card.root, targetAlpha = 0.4f),
                        ViewUtils.fadeTo(w.binding!!.hint, targetAlpha = 0F),

                        ViewUtils.fadeTo(w.binding!!.blur, targetAlpha = 0F),
                        ViewUtils.pulse(w.binding!!.blur),
                        ViewUtils.fadeTo(w.binding!!.phrase, targetAlpha = 1F),
                        ViewUtils.unpulse(w.binding!!.phrase),
                        ViewUtils.unpulse(w.binding!!.animation),
                    )
                    // AnimatorSet duration is in milliseconds, so the whole reveal lasts a quarter
                    // second.
                    duration = 250
                }.apply { start() }
                // The animation view is shown and started only after the set has begun.
                ViewUtils.show(w.binding!!.animation)
                w.binding!!.animation.play()
                Unit
            }
            else -> {
                val it = p1 as Unit
                (q as ExchangeNetworkSelectorFragment).dismiss()
            }
        }
    }
}
