/*
 * These are view-state callbacks that share one function object, and the constructor's kind
 * selects which one runs. Several branches map a state onto a binding: a loading flag on the
 * market screen, the exchange button state, and how many PIN dots are filled. Others forward
 * values: a selected fee goes out as an event, a string goes to a wrapped callback, and
 * observables are passed on or given a subscribe hook. The last branch drives the approve flow
 * from a DataState, either starting the approve call or pushing an error, loading or empty state
 * into the view model's relays.
 */
package app.market

import app.bottomnav.ActionAdapter
import presentation.BaseFragment2
import base.BasePresenter
import app.ui.binding2.FragmentBinding
import app.ui.binding2.MainScreenBinding
import app.ui.effects.ViewUtils
import app.ui.callbacks.BaseScreen
import app.alerts.Fee
import app.alerts.holder.AlertHolder
import app.events2.ActionRequest
import app.events2.EventCallback
import app.exchange.ExchangeFragment
import app.exchange.binding.ExchangeBinding
import app.exchange.model.ExchangeButtonState
import app.exchange.model.UiState
import app.pin.PasscodeHost
import app.talrelix.TalreLixDialog
import app.exchange.approve.ApproveCallback
import exchange.approve.ApproveErrorLogger
import exchange.approve.ApproveViewModel
import app.rx.combine.CombineUtilsKt
import result.DataState
import app.wallets.WalletHolder
import io.reactivex.rxjava3.core.Observable

class ViewStateHandler(val target: Any, val kind: Int) : (Any?) -> Any? {

    /**
     * A plain String callback becomes the target with kind 4, so invoke passes each string
     * straight to it.
     */
    constructor(onValue: (String) -> Unit) : this(onValue, 4)

    override fun invoke(p1: Any?): Any? {
        val owner = target
        when (kind) {
            0 -> {
                val result = p1 as Boolean
                val fragment: BaseFragment2<*> = owner as MarketFragment
                // While loading, content clicks are turned off, the loading view and overlay fade
                // in, and the list and content become invisible so they keep their layout space.
                // Search focus is also reset. When loading ends, the same steps run in reverse and
                // the keyboard is hidden.
                if (result) {
                    val it = fragment.binding as FragmentBinding
                    it.contentView.setClickable(false)
                    ViewUtils.show(it.loadingView)
                    ViewUtils.animateIn(it.loadingView)
                    ViewUtils.show(it.loadingOverlay)
                    ViewUtils.animateIn(it.loadingOverlay)
                    ViewUtils.makeInvisible(it.listView)
                    ViewUtils.makeInvisible(it.contentView)
                    val framelayout = it.searchView
                    ViewUtils.resetFocus(framelayout)
                } else {
                    val it = fragment.binding as FragmentBinding
                    it.contentView.setClickable(true)
                    ViewUtils.makeInvisible(it.loadingView)
                    ViewUtils.makeInvisible(it.loadingOverlay)
                    ViewUtils.show(it.listView)
                    ViewUtils.animateIn(it.listView)
                    ViewUtils.show(it.contentView)
                    ViewUtils.animateIn(it.contentView)
                    val root = it.root
                    ViewUtils.hideKeyboard(root)
                }
                return Unit
            }
            1 -> {
                val observable = p1 as Observable<Any?>
                val screen = owner as BaseScreen
                // The screen's bindAction result is returned unchanged, so the caller receives
                // whatever it wraps the observable into.
                return screen.bindAction(observable)
            }
            2 -> {
                val fe = p1 as Fee
                val holder = owner as AlertHolder
                val eventCallback = holder.events
                // The chosen fee is wrapped in a FeeSelected request and sent through the holder's
                // event callback.
                EventCallback.send(eventCallback, ActionRequest.Alerts.FeeSelected(fe))
                return Unit
            }
            3 -> {
                val it = p1 as ExchangeButtonState
                val fragment = owner as ExchangeFragment
                // There are three states. Ready shows the button enabled and clickable with
                // progress hidden. Loading makes the button invisible and not clickable, though
                // still enabled, and shows progress. Disabled shows the button but turns off both
                // enabled and clickable.
                if (it is ExchangeButtonState.Ready) {
                    run {
                        val x = (fragment.binding as ExchangeBinding).btnExchange
                        ViewUtils.show(x)
                        val v = (fragment.binding as ExchangeBinding).progress
                        val r = v.root
                        ViewUtils.hide(r)
                    }
                    run {
                        val param = (fragment.binding as ExchangeBinding).btnExchange
                        param.setEnabled(true)
                        param.setClickable(true)
                    }
                    return Unit
                }
                if (it is ExchangeButtonState.Loading) {
                    run {
                        val x = (fragment.binding as ExchangeBinding).btnExchange
                        ViewUtils.makeInvisible(x)
                        val v = (fragment.binding as ExchangeBinding).progress
                        val r = v.root
                        ViewUtils.show(r)
                    }
                    run {
                        val param = (fragment.binding as ExchangeBinding).btnExchange
                        param.setEnabled(true)
                        param.setClickable(false)
                    }
                    return Unit
                }
                if (it is ExchangeButtonState.Disabled) {
                    run {
                        val x = (fragment.binding as ExchangeBinding).btnExchange
                        ViewUtils.show(x)
                        val v = (fragment.binding as ExchangeBinding).progress
                        val r = v.root
                        ViewUtils.hide(r)
                    }
                    run {
                        val param = (fragment.binding as ExchangeBinding).btnExchange
                        param.setEnabled(false)
                        param.setClickable(false)
                    }
                    return Unit
                }
                // Any ExchangeButtonState other than these three ends here with an exception.
                throw NoWhenBranchMatchedException()
            }
            4 -> {
                val value = p1 as String
                val callback = owner as Function1<String, Unit>
                callback.invoke(value)
                return Unit
            }
            5 -> {
                val it = p1 as Int
                val host = owner as PasscodeHost

                // The count is the number of PIN digits entered. Dots 1 through count get the
                // first image, and the remaining dots up to 6 get the second. For example, a count
                // of 3 fills dots 1 to 3 through the greater-than checks and resets dots 4 to 6
                // through the less-than checks. For counts from 0 to 6, each dot is set exactly
                // once.
                if (it > 0) {
                    (host.binding as MainScreenBinding).pinIndicator.dot1.setImageResource(2131231082)
                }
                if (it > 1) {
                    (host.binding as MainScreenBinding).pinIndicator.dot2.setImageResource(2131231082)
                }
                if (it > 2) {
                    (host.binding as MainScreenBinding).pinIndicator.dot3.setImageResource(2131231082)
                }
                if (it > 3) {
                    (host.binding as MainScreenBinding).pinIndicator.dot4.setImageResource(2131231082)
                }
                if (it > 4) {
                    (host.binding as MainScreenBinding).pinIndicator.dot5.setImageResource(2131231082)
                }
                if (it > 5) {
                    (host.binding as MainScreenBinding).pinIndicator.dot6.setImageResource(2131231082)
                }
                if (it < 6) {
                    (host.binding as MainScreenBinding).pinIndicator.dot6.setImageResource(2131231081)
                }
                if (it < 5) {
                    (host.binding as MainScreenBinding).pinIndicator.dot5.setImageResource(2131231081)
                }
                if (it < 4) {
                    (host.binding as MainScreenBinding).pinIndicator.dot4.setImageResource(2131231081)
                }
                if (it < 3) {
                    (host.binding as MainScreenBinding).pinIndicator.dot3.setImageResource(2131231081)
                }
                if (it < 2) {
                    (host.binding as MainScreenBinding).pinIndicator.dot2.setImageResource(2131231081)
                }
                if (it < 1) {
                    (host.binding as MainScreenBinding).pinIndicator.dot1.setImageResource(2131231081)
                }
                return Unit
            }
            6 -> {
                val observable = p1 as Observable<Any?>
                val holder = owner as WalletHolder
                val test = ActionAdapter(holder, 7)
                // ActionAdapter for this holder is passed as the onSubscribe hook of
                // doOnLifecycle, and disposal is given the empty action, so nothing extra runs on
                // dispose.
                return observable.doOnLifecycle(test, io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION)
            }
            7 -> {
                // The Unit payload is ignored, and the dialog is dismissed every time this fires.
                val ignore = p1 as Unit
                val dialog = owner as TalreLixDialog
                dialog.dismiss()
                return Unit
            }
            else -> {
                val it = p1 as DataState<*>
                val isData = it is DataState.Data<*>
                val viewModel = owner as ApproveViewModel
                // The Data payload itself is not read. The approve call uses the approval and
                // account already held by the view model.
                if (isData) {
                    val approval = viewModel.approval
                    val data = viewModel.account
                    val observable = viewModel.approveUseCase.approve(data, approval)
                    // The approve call is subscribed on the IO scheduler and its results are
                    // observed on the main thread. ApproveCallback handles success, and
                    // ApproveErrorLogger handles errors.
                    val obs1 = CombineUtilsKt.subscribeOnIo(observable)
                    val obs2 = CombineUtilsKt.observeOnMain(obs1)
                    val cond = ApproveCallback(viewModel)
                    val pred = ApproveErrorLogger
                    val disposable = obs2.subscribe(cond, pred)
                    viewModel.disposable = disposable
                } else if (it is DataState.Error<*>) {
                    val th = it.error
                    // The error goes through the view model's mapError before it reaches uiState.
                    viewModel.uiState.accept(viewModel.mapError(th))
                } else if (it is DataState.Loading) {
                    val c = viewModel.loadingRelay
                    BasePresenter.emit(c)
                } else {
                    // Empty is the only state left that is expected, and any other DataState
                    // subtype throws.
                    if (it !is DataState.Empty) {
                        throw NoWhenBranchMatchedException()
                    }
                    viewModel.uiState.accept(UiState.Empty)
                }
                return Unit
            }
        }
    }
}
