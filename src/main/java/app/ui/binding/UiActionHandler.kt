/*
 * Turns UI callbacks into actions on a fragment, sheet, dialog or presentation model: the kind
 * picks a branch, and the target is the object that branch acts on. Most branches change views or
 * call the target and return Unit. Kind 7 and the default instead wrap a passed Observable and
 * return the wrapped stream. Branches that touch views dereference the binding with !!, so they
 * need the view to exist when called.
 */
package app.ui.binding

import app.auth.AuthMethodFragment
import app.code.CodeEntrySheet
import app.code.databinding.SheetCodeEntryBinding
import app.databinding.FragmentAuthMethodBinding
import app.databinding.FragmentSendFeeBinding
import app.feed.FeedFunction
import app.fees.FeeState
import app.market.MarketSheet
import app.processing.ProcessingFragment
import app.processing.error.ProcessingErrorDialog
import app.rx.operators.MappedObservable
import app.rx.functions.RxFunctions
import app.rx.ops.DoOnLifecycleObservable
import app.send.SendFeeFragment
import app.sessions.ChainSessionPm
import app.settings.SettingsFragment
import app.sync.SyncPm
import app.timer.TimerFragment
import app.ui.delegate.HostDelegate
import app.ui.delegate.HostEvent
import app.ui.effects.ViewUtils
import app.util.TextFormatting
import app.wallet5.SessionSubscribeConsumer
import io.reactivex.rxjava3.core.Observable

/**
 * A kind without its own branch falls to the default, which expects a SyncPm target and an
 * Observable argument.
 */
class UiActionHandler(val target: Any?, val kind: Int) : (Any) -> Any {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(`object`: Any): Any {
        val emptyAction = RxFunctions.EMPTY_ACTION
        val t = target
        when (kind) {
            8 -> {
                val state = `object` as FeeState
                val fragment = t as SendFeeFragment
                // Each state hides one fee container and shows the other, so dynamic and fixed
                // fees are never both visible afterwards. The two states without a usable value
                // put the same string resource into the dynamic fee text or the fiat field.
                when (state) {
                    is FeeState.Dynamic -> {
                        ViewUtils.hide((fragment.binding!! as FragmentSendFeeBinding).clFixedFee)
                        ViewUtils.show((fragment.binding!! as FragmentSendFeeBinding).clDynamicFee)
                        (fragment.binding!! as FragmentSendFeeBinding).tvDynamicFee.setText(state.fee)
                    }
                    is FeeState.DynamicUnavailable -> {
                        (fragment.binding!! as FragmentSendFeeBinding).tvDynamicFee.setText(2131952380)
                        ViewUtils.hide((fragment.binding!! as FragmentSendFeeBinding).clFixedFee)
                        ViewUtils.show((fragment.binding!! as FragmentSendFeeBinding).clDynamicFee)
                    }
                    is FeeState.Fixed -> {
                        (fragment.binding!! as FragmentSendFeeBinding).tvFixedFee.setText(state.fee)
                        ViewUtils.hide((fragment.binding!! as FragmentSendFeeBinding).clDynamicFee)
                        ViewUtils.show((fragment.binding!! as FragmentSendFeeBinding).clFixedFee)
                        (fragment.binding!! as FragmentSendFeeBinding).tvFixedFeeFiat.setText(state.fiatFee)
                    }
                    is FeeState.FixedWithoutFiat -> {
                        (fragment.binding!! as FragmentSendFeeBinding).tvFixedFee.setText(state.fee)
                        (fragment.binding!! as FragmentSendFeeBinding).tvFixedFeeFiat.setText(2131952380)
                        ViewUtils.hide((fragment.binding!! as FragmentSendFeeBinding).clDynamicFee)
                        ViewUtils.show((fragment.binding!! as FragmentSendFeeBinding).clFixedFee)
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                return Unit
            }
            3 -> {
                val entryContentPhotoTexts = `object` as String
                val text = TextFormatting.groupDigits(3, 3, entryContentPhotoTexts)
                // Text is rewritten only when grouping changes it, so an already grouped code
                // leaves the field and cursor alone. After a rewrite the cursor moves to the end
                // of the new text.
                if (entryContentPhotoTexts != text) {
                    val sheet = t as CodeEntrySheet
                    (sheet.binding!! as SheetCodeEntryBinding).etCode.setText(text)
                    (sheet.binding!! as SheetCodeEntryBinding).etCode.setSelection(text.length)
                }
                return Unit
            }
            7 -> {
                // The caller must pass an Observable. The cast is unchecked, so a wrong type only fails
                // when the stream is used.
                val observable = `object` as Observable<Any>
                val pm = t as ChainSessionPm
                // Values pass FeedFunction kind 11 with the session pm. SessionSubscribeConsumer
                // kind 8 and the empty action are attached as lifecycle callbacks.
                val mapped = MappedObservable(observable, FeedFunction(pm, 11))
                return DoOnLifecycleObservable(mapped, SessionSubscribeConsumer(pm, 8), emptyAction)
            }
            6 -> {
                val visible = `object` as Boolean
                val fragment = t as AuthMethodFragment
                if (visible) {
                    ViewUtils.show((fragment.binding!! as FragmentAuthMethodBinding).tvPasscodeOption)
                } else {
                    ViewUtils.hide((fragment.binding!! as FragmentAuthMethodBinding).tvPasscodeOption)
                }
                return Unit
            }
            5 -> {
                val fragment = t as ProcessingFragment
                // A new dialog is created and shown under the same tag on every call.
                ProcessingErrorDialog().show(fragment.parentFragmentManager, "ProcessingErrorDialog")
                return Unit
            }
            4 -> {
                (t as SettingsFragment).onSwitchToggled(`object` as Boolean)
                return Unit
            }
            2 -> {
                val fragment = t as TimerFragment
                // Cancelling before starting stops any countdown in progress before it begins
                // again.
                fragment.countDownTimer.cancel()
                fragment.countDownTimer.start()
                return Unit
            }
            1 -> {
                ViewUtils.dismiss(t as MarketSheet)
                return Unit
            }
            0 -> {
                ((t as BindingHost).delegate.value as HostDelegate).handle(`object` as HostEvent)
                return Unit
            }
            else -> {
                val observable = `object` as Observable<Any>
                val consumer = SyncPm.ActionConsumer(t as SyncPm)
                // SyncPm.ActionConsumer for the sync pm and the empty action are attached as
                // lifecycle callbacks of the passed stream.
                return DoOnLifecycleObservable(observable, consumer, emptyAction)
            }
        }
    }
}
