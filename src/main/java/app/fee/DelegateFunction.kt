/*
 * Runs one of eight callbacks chosen by kind, casting the target and the argument per branch.
 * Branch 1 turns ExchangeDetails into an ExchangePreview: a formatted headline, two parameter rows
 * and, for split quotes, two extra detail lines. Branch 2 combines the swap wallet, fee options,
 * amount and loading state into one stream and flat-maps it through SwapViewModel.Mapper. The
 * other branches apply booleans to fragments, report a session request error, or map a wallet
 * refresh stream.
 */
package app.fee

import adapter.AdapterScope
import android.animation.AnimatorSet
import app.alerts.edit.PriceAlertFragment
import app.confirm.ConfirmFragment
import app.di2.ExchangeFactory
import app.di2.ExchangeTextFactory
import app.exchange.details.ExchangeDetailsPresenter
import app.exchange.model.ExchangeAdditional
import app.exchange.model.ExchangeDetailLine
import app.exchange.model.ExchangeDetails
import app.exchange.model.ExchangeParameterData
import app.exchange.model.ExchangeParameterState
import app.exchange.model.ExchangePreview
import app.exchange.model.ExchangeQuestion
import app.exchange.model.ExchangeRoute
import app.format.TextFormatter
import logging.AppLogger
import app.outcome.OutcomeItem
import app.pin.flow.CheckPinFragment
import app.pin.flow.HideRootAnimatorListener
import app.quote.SplitQuote
import presentation.Presenter
import app.rx.combine.observeOnIoSingle
import app.rx.operators.MappedObservable
import app.rx.observable.ObservableFromSingle
import sources.FlatMapSource
import subjects.ReplaySubjectFactory
import app.ui.binding2.InfoBinding
import app.ui.binding2.MainScreenBinding
import app.ui.effects.ViewUtils
import app.ui2.SwapViewModel
import app.wallet.overview.WalletViewModel2
import app.wallet2.WalletKitDelegate
import app.walletconnect.sessionrequest.SessionRequestPresenter
import io.reactivex.rxjava3.core.Observable
import option.OptionQuote

// Callback whose behaviour is selected by [kind]; [target] is the object it acts on.
class DelegateFunction(val target: Any, val kind: Int) : Function1<Any?, Any?> {
    /**
     * Returns Unit from the view branches, an ExchangePreview from branch 1, and a stream object
     * from branch 2 and the default.
     */
    override fun invoke(p0: Any?): Any? {
        val q1 = target
        when (kind) {
            0 -> {
                val a = q1 as AdapterScope
                val u = a.binding as InfoBinding
                val s = (a.item as OutcomeItem.Summary).title
                u.titleText.setText(s)
                val s1 = (a.item as OutcomeItem.Summary).subtitle
                u.subtitleText.setText(s1)
                return Unit
            }
            1 -> {
                val a2 = p0 as ExchangeDetails
                val d = q1 as ExchangeDetailsPresenter
                val b = d.timerSource
                val e = d.detailsHolder.entity
                val i = e.expiredAt
                // Lifetime of the details entity, expiredAt minus createdAt: created at 1000 and
                // expiring at 1600 gives 600. It is passed to stateOf together with the price and
                // route.
                val l = i - e.createdAt
                // route.data and price.data must both be present; !! throws NullPointerException
                // otherwise.
                val a1 = a2.route.data!!
                val c = a1 as ExchangeRoute
                val g = a2.fiatSymbol
                val b1 = a2.price
                val d1 = a2.sendWallet
                val e1 = a2.getAsset
                val a3 = b1.data!!
                val j = a3 as OptionQuote
                val b2 = j.amount
                val decimal = b2.numerator()
                val decimal1 = b2.denominator()
                val roundingMode = java.math.RoundingMode.CEILING
                // The rate is numerator over denominator, rounded up to the send wallet's
                // decimals: 10/3 with 2 decimals gives 3.34.
                val decimal2 = decimal.divide(decimal1, d1.decimals(), roundingMode)
                val s = d1.ticker()
                val decimal3 = b2.numerator()
                val e2 = ExchangeFactory.imagesOf(d1)
                val e3 = ExchangeFactory.imagesOfAsset(e1)
                // The headline uses the raw numerator as the amount, not the rounded rate, along
                // with the route name, both tickers and both image sets.
                val s1 = b.previewFormatter.build(c.name, s, decimal3, e1.ticker, e2, e3, true)
                val a4 = b.resourcesRepository
                val a5 = a4.getString(2131952124)
                val s2 = b.formatRate(d1.ticker(), e1.ticker, decimal2)
                val a6 = ExchangeQuestion.Info
                val d_1 = ExchangeFactory.stateOf(b1, c, l)
                val parameter1 = ExchangeParameterData(a5, s2, a6, d_1)
                val a7 = j.quote
                // The split label applies only when the cost is a SplitQuote and isSplit accepts
                // the send wallet. The same test picks the amount and the detail lines below.
                val s3 = if (a7.cost.get() is SplitQuote && ExchangeTextFactory.isSplit(d1)) {
                    a4.getString(2131952126)
                } else {
                    a4.getString(2131952108)
                }
                val c2 = a7.params
                val e4 = c2.optionId
                val b3 = a7.cost
                val b4 = b3.get()
                // For a split quote the shown amount is extra plus base: base 5 and extra 1.5 give
                // 6.5. Otherwise it is the quote's total().
                val decimal5 = if (b4 is SplitQuote && ExchangeTextFactory.isSplit(d1)) {
                    b4.extra.add(b4.base)
                } else {
                    b4.total()
                }
                val s5 = b.detailFormatter.format(g, e4, decimal5, c2.currency)
                val a9 = ExchangeParameterState.Default
                val parameter2 = ExchangeParameterData(s3, s5, a6, a9)
                val list = listOf(parameter1, parameter2)
                val a10 = b3.get()
                // Split quotes add two lines, the base amount and the extra amount, each formatted
                // with the option id; otherwise the list is empty.
                val list1 = if (a10 is SplitQuote && ExchangeTextFactory.isSplit(d1)) {
                    val a12 = a4.getString(2131952108)
                    val a11 = b.formatAmount(a10.base)
                    val e5 = c2.optionId
                    val s7 = TextFormatter.format(a4, a11, e5)
                    val u2 = ExchangeDetailLine(a12, s7)
                    val a14 = a4.getString(2131952105)
                    val s8 = TextFormatter.format(a4, b.formatAmount(a10.extra), e5)
                    val u3 = ExchangeDetailLine(a14, s8)
                    listOf(u2, u3)
                } else {
                    emptyList()
                }
                val a15 = ExchangePreview(s1, list, list1)
                return a15
            }
            2 -> {
                val additional = p0 as ExchangeAdditional
                val b = q1 as SwapViewModel
                val a = b.swapController.observeWallet()
                val n = ObservableFromSingle(a)
                val sc = b.swapController
                val a1 = sc.observeFeeOptions()
                val n1 = ObservableFromSingle(a1)
                val a2 = sc.observeAmount()
                val n2 = ObservableFromSingle(a2)
                val m1 = sc.loadingState
                val a3 = ReplaySubjectFactory.combineWith(m1, m1)
                // combineLatest emits only once all four sources have emitted, then again on each
                // later emission. Combiner merges the values, and each result is flat-mapped
                // through Mapper with the given additional data.
                val v = Observable.combineLatest(n, n1, n2, ObservableFromSingle(a3), SwapViewModel.Combiner.instance)
                val d = SwapViewModel.Mapper(b, additional)
                val n3 = FlatMapSource(v, d)
                val a4 = observeOnIoSingle(n3)
                return a4
            }
            3 -> {
                val booleanValue = p0 as Boolean
                val j = q1 as CheckPinFragment
                // On true the footer panel is set transparent, made visible and faded in by
                // fadeAnimator. On false shakeAnimator runs, with HideRootAnimatorListener
                // registered before start.
                if (booleanValue) {
                    val u = j.binding!! as MainScreenBinding
                    val b = u.footerPanel.root
                    b.setAlpha(0.0f)
                    ViewUtils.show(b)
                    val b_1 = j.fadeAnimator.value as AnimatorSet
                    b_1.start()
                } else {
                    val b_2 = j.shakeAnimator.value as AnimatorSet
                    val animator = HideRootAnimatorListener(j)
                    b_2.addListener(animator)
                    val b_3 = j.shakeAnimator.value as AnimatorSet
                    b_3.start()
                }
                return Unit
            }
            4 -> {
                val a = p0 as com.reown.walletkit.client.Wallet.Model.Error
                val g = q1 as SessionRequestPresenter
                val b4 = g.loadingSubject
                // Loading is switched off first, before the pending request is cleared and the
                // error rendered.
                b4.accept(false)
                // An exception while clearing the pending request is only logged at debug level,
                // so the error message still reaches the view state.
                try {
                    WalletKitDelegate.pendingRequest = null
                } catch (a6: Exception) {
                    AppLogger.d(a6)
                }
                val throwable = a.throwable
                // The message may be null; it is passed to contentBuilder.build unchanged, and the
                // full throwable is logged after rendering.
                val c = throwable.message
                val b = g.contentBuilder
                val a3 = b.build(c)
                Presenter.render(g.viewState, a3)
                AppLogger.e(throwable)
                return Unit
            }
            5 -> {
                val booleanValue = p0 as Boolean
                val u = q1 as ConfirmFragment
                u.setLoading(booleanValue)
                return Unit
            }
            6 -> {
                val booleanValue = p0 as Boolean
                val u = q1 as PriceAlertFragment
                u.setToggled(booleanValue)
                return Unit
            }
            else -> {
                // Any kind outside 0 to 6 maps the upstream through SecondaryRefreshMapper.
                val upstream = p0 as Observable<*>
                val l = q1 as WalletViewModel2
                val c1 = WalletViewModel2.SecondaryRefreshMapper(l)
                val n = MappedObservable(upstream, c1)
                return n
            }
        }
    }
}
