/*
 * Routes many small callbacks through one class. The integer kind picks which branch of apply or
 * accept runs, and target is cast to the type that branch expects, so pairing a kind with the
 * wrong target throws ClassCastException. onApplyWindowInsets ignores kind and always treats
 * target as a WindowDelegate: it places the action-mode bar below the system insets and manages a
 * status-bar guard view. apply builds Rx streams from presenters, view models and repositories.
 * accept performs side effects such as relay updates, focus reset or analytics sends. Unmatched
 * kinds fall to the last branch of each method.
 */
package app.feed

import android.graphics.Rect
import android.os.Build
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import appcompat.WindowDelegate
import exchange.approve.ApproveViewModel
import app.assetdetail.AssetDetailViewModel
import balance.BalanceUpdater
import base.Tuple
import billing.Receipt
import collect.MapUtils
import content.ColorResolver
import core.OnApplyInsetsListener
import core.ViewInsets
import core.WindowInsetsWrapper
import dex.BuyDexViewModel
import com.example.dogecoin.domain.entity.DogeTransaction
import dogesend.DogeTransactionStore
import app.alerts.AnalyticsEvent
import app.alerts.Fee
import fallback.Fallback
import feeselect.SelectionFilter
import feeselect.SelectorPresenter
import flows.SwapStepFunction
import func.ThrowingConsumer
import func.ThrowingFunction
import app.rx.functions.Combiner
import graphics.InsetValues
import app.codec.TimestampHelper
import input.InputPresenter
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import java.math.BigInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.rx3.rxSingle
import app.home.ui.MainPm
import markets.MarketPresenter
import markets.MarketSelectionMapper
import model.Selection
import app.rx.observable.ObservableFromSingle
import observable.WrappedObservable
import payments.PurchaseHandler
import solana.wallet.SendSolanaTransactionCoroutine
import solana.wallet.SetTransactionHash
import presentation.Presenter
import base.BasePresenter
import app.scan.QrScanPresenter
import search.ClearablePresenter
import selection.SelectionPresenter
import ui.send.confirm.SendConfirmViewModel
import app.alerts.data.HeartbeatSerializer
import singles.ChainedSingle
import single.DeferredSingle
import common.EventWrapper
import swap.CardItemUpdate
import swap.ExactTakeAmountCalculation
import swap.SlippageValidation
import swap.SwapResultCombiner
import swap.SwapTransactionChecker
import app.analytics.AnalyticsTracker
import txmodel.SwapTransaction
import utils.combine
import wallet.Wallet
import app.rx.streams.RelayStreams

// Shared handler; [kind] selects which behaviour runs against [target].
@Suppress("UNCHECKED_CAST")
class ActionHandler(val target: Any?, val kind: Int) : ThrowingFunction<Any?, Any?>, ThrowingConsumer<Any?>, OnApplyInsetsListener {
    /**
     * Returns insets whose top is consumed when the guard shows and action mode does not overlay.
     * All other values are passed on, then given to the view's own inset handling.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsWrapper): WindowInsetsWrapper {
        var result = insets
        // originalTop is compared with newTop at the end, and new insets are built only when they
        // differ.
        val originalTop = insets.topInset()
        val delegate = target as WindowDelegate
        var newTop = insets.topInset()
        val showStatusGuard: Boolean
        val modeView = delegate.modeView
        // Only a modeView with margin layout params can be pushed below the insets. Otherwise the
        // guard is marked not shown.
        if (modeView != null && modeView.layoutParams is ViewGroup.MarginLayoutParams) {
            val marginLayoutParams = delegate.modeView.layoutParams as ViewGroup.MarginLayoutParams
            val paramsChanged: Boolean
            if (delegate.modeView.isShown) {
                // Both rects are created lazily, together, and reused on every later inset pass.
                if (delegate.insetsRect == null) {
                    delegate.insetsRect = Rect()
                    delegate.localInsetsRect = Rect()
                }
                val rect = delegate.insetsRect
                val localRect = delegate.localInsetsRect
                rect.set(insets.leftInset(), insets.topInset(), insets.rightInset(), insets.bottomInset())
                val subDecor = delegate.subDecor
                // rect is passed to computeFitSystemWindows on subDecor. If the method reference
                // is null or the call throws, rect keeps the raw inset values and the failure is
                // only logged.
                val method = ViewUtils.computeFitSystemWindowsMethod
                if (method != null) {
                    try {
                        method.invoke(subDecor, rect, localRect)
                    } catch (exception: Exception) {
                        Log.d("ViewUtils", "Could not invoke computeFitSystemWindows", exception)
                    }
                }
                val top = rect.top
                val left = rect.left
                val right = rect.right
                // The root insets of subDecor give the guard's side margins. With none, both
                // default to 0.
                val rootInsets = ViewInsets.RootInsets.get(delegate.subDecor)
                val guardLeft = rootInsets?.leftInset() ?: 0
                val guardRight = rootInsets?.rightInset() ?: 0
                // paramsChanged avoids reapplying layout params when top, left and right already
                // match. The bottom margin is never touched.
                if (marginLayoutParams.topMargin == top && marginLayoutParams.leftMargin == left
                        && marginLayoutParams.rightMargin == right) {
                    paramsChanged = false
                } else {
                    marginLayoutParams.topMargin = top
                    marginLayoutParams.leftMargin = left
                    marginLayoutParams.rightMargin = right
                    paramsChanged = true
                }
                val context = delegate.context
                // A guard is only created for a positive top. It starts GONE (8), with
                // MATCH_PARENT width (-1), height equal to the new top margin, and gravity 51 (top
                // and left).
                if (top > 0 && delegate.statusGuard == null) {
                    val newGuard = View(context)
                    delegate.statusGuard = newGuard
                    newGuard.setVisibility(8)
                    val layoutParams = FrameLayout.LayoutParams(-1, marginLayoutParams.topMargin, 51)
                    layoutParams.leftMargin = guardLeft
                    layoutParams.rightMargin = guardRight
                    delegate.subDecor.addView(delegate.statusGuard, -1, layoutParams)
                } else {
                    // An existing guard is resized only when its height or side margins differ.
                    // For example, a top margin of 63 against a height of 48 triggers
                    // setLayoutParams.
                    val existingGuard = delegate.statusGuard
                    if (existingGuard != null) {
                        val guardParams = existingGuard.layoutParams as ViewGroup.MarginLayoutParams
                        val height = guardParams.height
                        val topMargin = marginLayoutParams.topMargin
                        if (height != topMargin || guardParams.leftMargin != guardLeft || guardParams.rightMargin != guardRight) {
                            guardParams.height = topMargin
                            guardParams.leftMargin = guardLeft
                            guardParams.rightMargin = guardRight
                            delegate.statusGuard.setLayoutParams(guardParams)
                        }
                    }
                }
                val guard = delegate.statusGuard
                // Any existing guard counts as showable here, even if top is now 0.
                showStatusGuard = guard != null
                // The colour is only set while the guard is not yet VISIBLE (0), so it is picked
                // as the guard becomes shown.
                if (showStatusGuard && guard.visibility != 0) {
                    val statusGuard = delegate.statusGuard
                    // Pick the guard colour from the light-status-bar flag.
                    statusGuard.setBackgroundColor(if ((statusGuard.windowSystemUiVisibility and 0x2000) != 0)
                        ColorResolver.getColor(context, 2131099654) else ColorResolver.getColor(context, 2131099653))
                }
                // Without overlay action mode the guard fills the top area, so the top inset
                // passed on becomes 0.
                if (!delegate.overlayActionMode && showStatusGuard) {
                    newTop = 0
                }
            } else if (marginLayoutParams.topMargin != 0) {
                marginLayoutParams.topMargin = 0
                showStatusGuard = false
                paramsChanged = true
            } else {
                showStatusGuard = false
                paramsChanged = false
            }
            if (paramsChanged) {
                delegate.modeView.setLayoutParams(marginLayoutParams)
            }
        } else {
            showStatusGuard = false
        }
        val statusGuard = delegate.statusGuard
        // Guard visibility follows showStatusGuard: VISIBLE (0) or GONE (8).
        if (statusGuard != null) statusGuard.setVisibility(if (showStatusGuard) 0 else 8)
        // Only the system-window top is replaced, and left, right and bottom are copied. The
        // builder is picked for API 30+, 29 or older. Example: top 72 with the guard shown and no
        // overlay gives newTop 0.
        if (originalTop != newTop) {
            val left = insets.leftInset()
            val right = insets.rightInset()
            val bottom = insets.bottomInset()
            val sdk = Build.VERSION.SDK_INT
            val builder: WindowInsetsWrapper.BuilderImpl = if (sdk >= 30) {
                WindowInsetsWrapper.BuilderImpl30(insets)
            } else if (sdk >= 29) {
                WindowInsetsWrapper.BuilderImpl29(insets)
            } else {
                WindowInsetsWrapper.BuilderImpl20(insets)
            }
            builder.setSystemWindowInsets(InsetValues.of(left, newTop, right, bottom))
            result = builder.build()
        }
        // If the view's own handling returns different insets, they are rewrapped for this view.
        // Otherwise result is returned unchanged.
        val platformInsets = result.toWindowInsets()
        if (platformInsets != null) {
            val dispatched = ViewInsets.InsetsDispatch.onApply(view, platformInsets)
            if (!dispatched.equals(platformInsets)) {
                result = WindowInsetsWrapper.toWrapper(view, dispatched)
            }
        }
        return result
    }

    /**
     * Returns a stream or value per kind. Kinds other than 0, 2, 3, 4, 5, 9, 13 and 15 are treated
     * as swap transactions.
     */
    override fun apply(v: Any?): Any? {
        when (kind) {
            0 -> {
                // The event carries an optional fee. A given fee is emitted once, while null falls
                // back to a stream built from the repository's fee subject.
                val wrapper = v as EventWrapper<*>
                val fee = wrapper.value as Fee?
                val pm = target as ReplaceTxPm
                val sendRepository = pm.sendRepository
                val feeUpdates = sendRepository.feeUpdates()
                val feeSource = if (fee != null) {
                    Observable.just(fee.option())
                } else {
                    val feeSubject = sendRepository.feeSubject
                    RelayStreams.of(feeSubject, feeSubject)
                }
                val mappedFee = feeSource.u(FeeMapper)
                val amountChanges = sendRepository.amountChanges()
                val mappedAmount = WrappedObservable(amountChanges).u(AmountMapper)
                // Fee updates, the mapped fee and the mapped amount are merged through
                // pm.combiner.
                return pm.combiner.combine(feeUpdates, mappedFee, mappedAmount).l("")
            }
            2 -> {
                // Runs the Solana send coroutine for this receipt as a Single, then chains
                // SetTransactionHash with the same receipt.
                val receipt = v as Receipt
                return rxSingle(block = SendSolanaTransactionCoroutine(target as PurchaseHandler, receipt, null) as suspend CoroutineScope.() -> Any)
                    .i(SetTransactionHash(receipt))
            }
            3 -> {
                // Takes the first store relay value on the io scheduler and chains
                // MarketSelectionMapper on it.
                val presenter = target as MarketPresenter
                val source = Presenter.first(presenter.store.relay).x(presenter.store.schedulers.io())
                val single = ObservableFromSingle(source)
                val mapper = MarketSelectionMapper(presenter)
                return ChainedSingle(single, mapper)
            }
            4 -> {
                val assets = (target as AssetDetailViewModel).repository.load()
                return ObservableFromSingle(assets)
            }
            5 -> {
                // Returns the target itself and ignores the input value.
                return target as Fallback
            }
            9 -> {
                val wallet = v as Wallet
                // Loads the balance for the given wallet through the updater's loader.
                return (target as BalanceUpdater).loader.load(wallet)
                    .r()
            }
            13 -> {
                val presenter = target as SelectorPresenter
                // Loading is set to true when apply is called, not when the stream is subscribed.
                Presenter.update(presenter.loading, true)
                val store = presenter.store
                val source = Presenter.first(store.relay).x(store.schedulers.io())
                val single = ObservableFromSingle(source)
                val selectionRelay = presenter.selectionRelay
                // Selections from the presenter's relay pass through SelectionFilter. They are
                // combined with the first store value through onResult.
                val selections = RelayStreams.of(selectionRelay, selectionRelay)
                return combine(single, ObservableFromSingle(selections).i(SelectionFilter), Combiner(presenter.onResult))
            }
            15 -> {
                val dogeTransaction = v as DogeTransaction
                // Stores the inputs TimestampHelper collects from the transaction, and the
                // transaction itself is also supplied to the chained call.
                val inputs = TimestampHelper.collect(dogeTransaction)
                return (target as DogeTransactionStore).save(inputs)
                    .n(dogeTransaction)
            }
            else -> {
                val transaction = v as SwapTransaction
                // A transaction lacking call data or spender, or with zero gas limit, must be
                // built first. Slippage validation, chain data for chainId, a card item update and
                // the exact take amount run as four Singles zipped by SwapResultCombiner, then
                // SwapStepFunction runs. A complete transaction goes to a deferred
                // HeartbeatSerializer instead.
                val single = if (transaction.callData.length == 0 || transaction.spender.length == 0 || transaction.gasLimit == BigInteger.ZERO) {
                    val checker = target as SwapTransactionChecker
                    val zipped = Single.zip(
                        rxSingle(block = SlippageValidation(checker, transaction, null) as suspend CoroutineScope.() -> Any),
                        checker.repository.fetch(transaction.chainId),
                        rxSingle(block = CardItemUpdate(checker, transaction, null) as suspend CoroutineScope.() -> Any),
                        rxSingle(block = ExactTakeAmountCalculation(checker, transaction, null) as suspend CoroutineScope.() -> Any),
                        SwapResultCombiner(transaction, checker))
                    val step = SwapStepFunction(checker, 14)
                    ChainedSingle(zipped, step)
                } else {
                    val serializer = HeartbeatSerializer(transaction, 2)
                    DeferredSingle(serializer)
                }
                return single
            }
        }
    }

    /**
     * Performs a side effect per kind. Kinds other than 6, 7, 10, 11, 12 and 14 are treated as DEX
     * approval screens.
     */
    override fun accept(obj: Any?) {
        when (kind) {
            6 -> {
                val presenter = target as ClearablePresenter
                // Focus is cleared before the form text is emptied.
                BasePresenter.resetFocus(presenter.view)
                Presenter.put(presenter.form.text, "")
            }
            7 -> {
                val text = obj as String
                // Publishes the new text length. For example, "abc" gives 3.
                Presenter.update((target as InputPresenter).inputLength, text.length)
            }
            10 -> {
                val torchState = (target as QrScanPresenter).torchState
                // Flips the torch flag based on its current value.
                Presenter.update(torchState, !torchState.current())
            }
            11 -> (target as MainPm).refresh(true)
            12 -> {
                // Forwards the selection into the presenter's selection relay.
                val selection = obj as Selection
                (target as SelectionPresenter).selectionRelay.accept(selection)
            }
            14 -> BasePresenter.closeScreen((target as SendConfirmViewModel).screen)
            else -> {
                // Sends an exchange_dex_approve_showed event tagged with the asset and chain of
                // the given view model.
                val params = obj as BuyDexViewModel
                val analytics = (target as ApproveViewModel).analytics
                val event = AnalyticsEvent("exchange_dex_approve_showed",
                    MapUtils.of(Tuple("asset", params.asset), Tuple("chain", params.chain)), 4)
                (analytics.tracker as AnalyticsTracker).sender.send(event)
            }
        }
    }
}
