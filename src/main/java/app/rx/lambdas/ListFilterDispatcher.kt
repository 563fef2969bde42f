/*
 * Picks one of nine behaviours (cases 0 to 7 plus a fallback) by caseId and casts the target and
 * value to fit that case. Case 0 builds the same OUT-status path as
 * AddressBookViewModel.statusAction, and case 3 wraps an Observable with
 * FilterViewModel.ConfirmConsumer. The fallback returns a filtered token list. Every other case
 * acts on a view, dialog or view model and returns Unit.
 */
package app.rx.lambdas

import app.coin.binding.CoinInputBinding
import app.swap2.BrareNiaBinder
import app.list.FilterViewModel
import logout.LogoutDialogFragment
import app.mainscreen.holder.TransactionRowHolder
import app.mvvm.state.Actions
import app.rx.functions.RxConsumers
import app.rx.operators.ObservableOperator
import app.scan.ScannerFragment
import app.scan.ScannerViewModel
import app.selection.SelectionFragment
import app.send2.SendFragment
import app.tokens.TokenItem
import app.ui.binding2.FormLayoutBinding
import app.ui.binding2.ProfileCardBinding
import app.ui.binding2.SelectionBinding
import app.ui.effects.ViewUtils
import io.reactivex.rxjava3.core.Observable
import kotlin.jvm.functions.Function1

class ListFilterDispatcher(val target: Any, val caseId: Int) : Function1<Any, Any> {

    override fun invoke(value: Any): Any {
        val emptyAction = RxConsumers.EMPTY
        val owner = target
        when (caseId) {
            0 -> {
                val observable = value as Observable<Unit>
                // Each Unit becomes OUT and is forwarded to the view model's statusRelay.
                val mapped = observable.map(AddressBookViewModel.OutStatusMapper.INSTANCE)
                val forwarder = AddressBookViewModel.OutStatusForwarder(owner as AddressBookViewModel)
                return ObservableOperator(mapped, forwarder, emptyAction)
            }
            // The value is ignored; focus moves to the search input of the BrareNiaBinder's
            // binding.
            1 -> {
                (((owner as BrareNiaBinder).binding!!) as CoinInputBinding).searchInput.requestFocus()
                return Unit
            }
            2 -> {
                // The Boolean value decides whether the select button is shown or hidden.
                val visible = value as Boolean
                val fragment = owner as SelectionFragment
                if (!visible) {
                    val btnSelect = (((fragment.binding!!)) as SelectionBinding).btnSelect
                    ViewUtils.hide(btnSelect)
                } else {
                    val btnSelect = (((fragment.binding!!)) as SelectionBinding).btnSelect
                    ViewUtils.show(btnSelect)
                }
                return Unit
            }

            3 -> {
                val observable = value as Observable<Any>
                val consumer = FilterViewModel.ConfirmConsumer(owner as FilterViewModel)
                return ObservableOperator(observable, consumer, emptyAction)
            }

            4 -> {
                val text = value as String
                // The scanned or typed text is written into the scanner view model's query state.
                Actions.set(((owner as ScannerFragment).viewModel() as ScannerViewModel).query, text)
                return Unit
            }

            5 -> {
                (owner as LogoutDialogFragment).dismiss()
                return Unit
            }

            // The tooltip is placed 108 dp to the left of the info icon. For example, with the
            // icon at x=400 px and a density where 108 dp is 324 px, the left margin is 76 px; the
            // margin becomes negative when the icon's x is below that offset.
            6 -> {
                val visible = value as Boolean
                val fragment = owner as SendFragment
                val positionBinding = fragment.binding!!
                // The icon's x is a Float taken within its parent and is truncated toward zero by
                // toInt.
                val x = (positionBinding as FormLayoutBinding).memoLayout.ivInfo.x.toInt()
                val marginBinding = fragment.binding!!
                val tooltip = (marginBinding as FormLayoutBinding).tooltip
                ViewUtils.setMargins(tooltip, (x - ViewUtils.dpToPx(108)), 0, 0, 0)
                val visibilityBinding = fragment.binding!!
                val visibleTooltip = (visibilityBinding as FormLayoutBinding).tooltip
                // Visibility is applied after the margin, so the tooltip appears already in place.
                ViewUtils.setVisible(visibleTooltip, visible)
                return Unit
            }

            7 -> {
                // The value is ignored; focus moves to the holder's input field.
                val binding = (owner as TransactionRowHolder).binding!!
                (binding as ProfileCardBinding).input.requestFocus()
                return Unit
            }

            else -> {
                // Keeps the TokenItems whose token name contains the query ignoring case. For
                // example, "ph" keeps "Alpha", and an empty query keeps every item; any element
                // that is not a TokenItem throws ClassCastException.
                val query = value as String
                return (owner as List<*>)
                    .filter { ((it as TokenItem).token.name).contains(query, true) }
            }
        }
    }
}
