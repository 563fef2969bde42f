/*
 * Routes one invoke call to one of eleven behaviours (cases 0 to 9 plus a fallback) chosen by
 * caseId, casting the captured target and the incoming value to the types that case expects. Cases
 * 0, 2, 5 and 8 wrap an incoming Observable in an ObservableOperator with a view-model consumer
 * and RxConsumers.EMPTY, and return that operator. Case 7 returns a Boolean, and every other case
 * changes a view, fragment or holder and returns Unit. Each instance is fixed to one case when it
 * is built, so a target or value of the wrong type fails with ClassCastException only when invoke
 * runs.
 */
package app.rx.lambdas

import app.qualatia.QualaTiaFragment
import app.qualatia.ErrorAnimationListener
import app.qualatia.binding.ErrorBinding
import app.swap2.BrareNiaBinder
import app.dapp.DappListFragment
import app.dapp.ui.DappListUiModel
import app.fee.FeeViewModel
import app.fee.ValueConsumer
import app.home.ui.MainViewModel
import app.list.FilterViewModel
import app.mainscreen.holder.HideAnimatorListener
import app.mainscreen.holder.NoticeLinkAction
import app.mainscreen.holder.TransactionRowHolder
import app.rx.functions.RxConsumers
import app.rx.operators.ObservableOperator
import app.selection.SelectionFragment
import app.state.NoticeState
import app.ui.binding.BaseBottomSheet
import app.ui.binding2.ProfileCardBinding
import app.ui.binding2.SelectionBinding
import app.ui.effects.ViewUtils
import io.reactivex.rxjava3.core.Observable
import kotlin.jvm.functions.Function1

/**
 * Any caseId outside 0 to 9 falls to the notice-animation branch, so that branch also expects a
 * TransactionRowHolder target and a NoticeState value.
 */
class ActionDispatcher(val target: Any, val caseId: Int) : Function1<Any, Any> {

    override fun invoke(value: Any): Any {
        // Shared by the four cases that build an ObservableOperator; the other cases ignore it.
        val emptyAction = RxConsumers.EMPTY
        val owner = target
        when (caseId) {
            0 -> {
                // Every emission goes to ErrorMessageConsumer, which posts a fixed message
                // whatever the emitted value is.
                val observable = value as Observable<Any>
                val consumer = AddressBookViewModel.ErrorMessageConsumer(owner as AddressBookViewModel)
                return ObservableOperator(observable, consumer, emptyAction)

            }
            1 -> {
                // The value is ignored; only the BrareNiaBinder target is used.
                ViewUtils.hideKeyboard(owner as BrareNiaBinder)
                return Unit
            }

            2 -> {
                val observable = value as Observable<Any>
                val consumer = ValueConsumer(owner as FeeViewModel)
                return ObservableOperator(observable, consumer, emptyAction)

            }

            3 -> {
                // The value must be a Pair of a show flag and an optional string resource id; a
                // null id keeps whatever error text is already shown.
                val pair = value as Pair<*, *>
                val show = pair.first as Boolean
                val messageRes = pair.second as Int?
                val fragment = owner as QualaTiaFragment
                if (messageRes != null) {
                    val intValue = messageRes.toInt()
                    // The fragment's binding must be non-null here, otherwise the !! throws
                    // NullPointerException.
                    val binding = fragment.binding!!
                    (binding as ErrorBinding).tvError.text = fragment.getString(intValue)
                }
                val animator = fragment.pulseAnimator
                if (show) {
                    val binding = fragment.binding!!
                    val tvError = (binding as ErrorBinding).tvError
                    ViewUtils.show(tvError)
                    // The listeners are cleared before restarting, so that an
                    // ErrorAnimationListener left by an earlier hide is not notified by this run.
                    animator.removeAllListeners()
                    animator.cancel()
                    animator.start()
                } else {
                    // Hiding plays the pulse backwards and adds a new ErrorAnimationListener each
                    // time; these listeners build up until the next show clears them.
                    animator.reverse()
                    animator.addListener(
                        ErrorAnimationListener(
                            fragment
                        )
                    )
                }
                return Unit
            }

            4 -> {
                // The emitted string becomes the label of the selection button.
                val text = value as String
                (((owner as SelectionFragment).binding!!) as SelectionBinding).btnSelect.text = text
                return Unit
            }

            5 -> {
                val observable = value as Observable<Any>
                val consumer = FilterViewModel.ActionConsumer(owner as FilterViewModel)
                return ObservableOperator(observable, consumer, emptyAction)

            }

            // The value is ignored and the bottom sheet is dismissed.
            6 -> {
                (owner as BaseBottomSheet).dismiss()
                return Unit
            }

            7 -> {
                val text = value as String
                // The match is exact and case-sensitive: with a target of "abc", the value "abc"
                // gives true and "ABC" gives false.
                return text == (owner as String)
            }

            8 -> {
                val observable = value as Observable<Any>
                val consumer = MainViewModel.PrimaryActionConsumer(owner as MainViewModel)
                return ObservableOperator(observable, consumer, emptyAction)

            }

            9 -> {
                // Only the model's dappList reaches the adapter; the model's other fields are
                // unused here.
                val model = value as DappListUiModel
                (owner as DappListFragment).adapter.submitList(model.dappList)
                return Unit
            }

            else -> {
                val state = value as NoticeState
                val holder = owner as TransactionRowHolder
                val visible = state.visible
                val animatorSet = holder.hideAnimator
                // When hidden, the animator set plays in reverse and gets a HideAnimatorListener,
                // which is again added on every hide.
                if (!visible) {
                    animatorSet.reverse()
                    animatorSet.addListener(HideAnimatorListener(holder))
                } else {
                    // When visible, tvInfo is shown and its text is replaced by state.text before
                    // any link is applied.
                    val binding = holder.binding!!
                    ViewUtils.show(((binding as ProfileCardBinding).tvInfo))
                    val textBinding = holder.binding!!
                    (textBinding as ProfileCardBinding).tvInfo.text = state.text
                    val linkText = state.linkText
                    // A link is added only when linkText is non-null and holds a non-whitespace
                    // character; for example "  " skips it.
                    if (linkText != null && !linkText.isBlank()) {
                        val linkBinding = holder.binding!!
                        val tvInfo = (linkBinding as ProfileCardBinding).tvInfo
                        // A one-element array pairs the link text with a NoticeLinkAction, which
                        // is what ViewUtils.addLinks receives.
                        val links = arrayOfNulls<Pair<String, *>>(1)
                        val linkAction = NoticeLinkAction(holder, 0)
                        links[0] = Pair(linkText, linkAction)
                        // The link colour comes from the holder's theme attribute
                        // textColorPrimary.
                        val color = ViewUtils.resolveColor(
                            holder,
                            android.R.attr.textColorPrimary
                        )
                        ViewUtils.addLinks(tvInfo, links, color, true, 8)
                    }
                    // As in case 3, the listeners are cleared and the animation is cancelled
                    // before starting, so a pending hide listener does not react to this show.
                    animatorSet.removeAllListeners()
                    animatorSet.cancel()
                    animatorSet.start()
                }
                return Unit
            }
        }
    }
}
