/*
 * Bundles several unrelated callbacks into one function object. The constructor's selector picks
 * the branch that runs on every call, and each branch casts the target to the type it needs, so a
 * target of the wrong type fails with a ClassCastException on the first call. Two branches turn a
 * request state into a screen state pushed to a view model's state relay. One turns an exchange
 * model into a Boolean, one builds a derived action stream, and the rest change views and return
 * Unit.
 */
package app.swap

import app.actions.ActionProcessor
import app.disconnect.DisconnectDialogFragment
import app.exchange.state.ExchangeModel
import status.ExchangeStatus
import app.exchange.state.ScreenState
import app.exchange2.ExchangeConfirmViewModel
import app.paper.PaperFragment
import app.request.RequestViewModel
import base.BasePresenter
import result.Outcome
import app.state.RequestState
import app.transaction.details.TxDetailsFragment
import app.ui.binding2.FeeLayoutBinding
import app.ui.binding2.ThreeButtonBindingHolder
import app.ui.effects.ViewUtils
import io.reactivex.rxjava3.core.Observable

/**
 * The selector is fixed at construction, and any value outside 0 to 5 falls through to the last
 * branch.
 */
class SendStateFunction(private val target: Any, private val selector: Int) : (Any?) -> Any {
    override fun invoke(data: Any?): Any {
        when (selector) {
            0 -> {
                val result = data as RequestState<*>
                val target: RequestViewModel = target as SwapPresenter
                // Idle yields no screen state and only fires the idle signal, so the relay keeps
                // whatever state it last held.
                if (result is RequestState.Idle) {
                    BasePresenter.signal(target.idleSignal)
                } else {
                    // Done maps Success to Success and sends Failure through mapError. Loading
                    // maps to Loading, and any other state becomes the generic error.
                    val screenState: ScreenState = if (result is RequestState.Done) {
                        when (val cause = result.outcome as Outcome<*>) {
                            is Outcome.Success -> ScreenState.Success
                            is Outcome.Failure -> target.mapError(cause.error)
                        }
                    } else if (result is RequestState.Loading) {
                        ScreenState.Loading
                    } else {
                        ScreenState.Error.Generic
                    }
                    val publishSubject = target.stateRelay
                    publishSubject.accept(screenState)
                }
                return Unit
            }

            1 -> {
                val binding = (target as TxDetailsFragment).viewBinding
                // The view binding must already be set when this runs, or the non-null assertion
                // throws.
                val btSpeedUp = (binding!! as ThreeButtonBindingHolder).btSpeedUp
                ViewUtils.show(btSpeedUp)
                return Unit
            }

            2 -> {
                val result = data as RequestState<*>
                val target: RequestViewModel = target as ExchangeConfirmViewModel
                // Same mapping as selector 0, applied to the confirm view model: Idle only
                // signals, and the other states go to its state relay.
                if (result is RequestState.Idle) {
                    BasePresenter.signal(target.idleSignal)
                } else {
                    val screenState: ScreenState = if (result is RequestState.Done) {
                        when (val cause = result.outcome as Outcome<*>) {
                            is Outcome.Success -> ScreenState.Success
                            is Outcome.Failure -> target.mapError(cause.error)
                        }
                    } else if (result is RequestState.Loading) {
                        ScreenState.Loading
                    } else {
                        ScreenState.Error.Generic
                    }
                    val publishSubject = target.stateRelay
                    publishSubject.accept(screenState)
                }
                return Unit
            }

            3 -> {
                val model = data as ExchangeModel
                // Returns true once the status has left Initial, so every later status gives true.
                return model.status !is ExchangeStatus.Initial
            }

            4 -> {
                val actions = data as Observable<Any>
                val target = target as ActionProcessor
                // switchMapSingle drops the handler still running for the previous action as soon
                // as a new action arrives.
                val result = actions.switchMapSingle(ActionProcessor.ActionHandler(target)).p(ActionProcessor.StateMapper)
                // The subscribe handler runs when the resulting stream is subscribed, and disposal
                // adds no extra work.
                return result.doOnLifecycle(ActionProcessor.SubscribeHandler(target), io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION)
            }

            5 -> {
                (target as DisconnectDialogFragment).dismiss()
                return Unit
            }

            else -> {
                val target = target as PaperFragment
                // Reads the binding afresh on each use, so it must be non-null at every call
                // below.
                fun binding() = target.viewBinding!! as FeeLayoutBinding
                binding().tvTitle.setText(2131952928)
                // Replaces the loading layout with the replace-transaction layout, then stops the
                // loading animation and hides the alert.
                ViewUtils.hide(binding().layoutLoading.root)
                ViewUtils.show(binding().layoutReplaceTx.root)
                binding().loadingView.stop()
                ViewUtils.hide(binding().layoutReplaceTx.tvReplaceTxAlert)
                binding().layoutReplaceTx.tvReplaceTxTitle.setText(target.getString(2131952399))
                binding().layoutReplaceTx.tvReplaceTxDescription.setText(target.getString(2131952400))
                return Unit
            }
        }
    }
}
