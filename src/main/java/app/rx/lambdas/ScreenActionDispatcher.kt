/*
 * Picks one of eleven behaviours (cases 0 to 9 plus a fallback) by caseId and casts the target and
 * value to fit that case. Cases 0, 3 and 6 wrap an incoming Observable in ObservableOperator with
 * a consumer and RxConsumers.EMPTY; case 0 is the IN-status counterpart of ListFilterDispatcher
 * case 0. Case 9 builds and returns a wallet request stream. The remaining cases update adapters,
 * dialogs, fragments, a holder or a presenter, and return Unit.
 */
package app.rx.lambdas

import exchange.approve.ApproveScreen
import app.cards.CardViewHolder
import app.swap2.BrareNiaBinder
import logout.LogoutPresenter
import app.mvvm.BaseViewModel
import app.request.RequestMapper
import app.rx.combine.RxUtils
import app.rx.flowable.FlowableAdapter
import app.rx.functions.RxConsumers
import app.rx.maybe.ResultOperator
import app.rx.operators.ObservableOperator
import app.scan.ScannerFragment
import app.selector.DalreNorPresenter
import app.selector.model.WalletItem
import app.selector.result.WalletSelection
import app.send2.SendFragment
import app.send2.state.MemoState
import app.settings.limits.SetLimitsDialog
import common.EventWrapper
import app.swap.SwapViewModel
import app.ui.binding2.FormLayoutBinding
import app.ui.effects.ViewUtils
import app.wallet10.WalletProvider
import app.wallet10.WalletResultMapper
import io.reactivex.rxjava3.core.Observable
import kotlin.jvm.functions.Function1

class ScreenActionDispatcher(val target: Any, val caseId: Int) : Function1<Any, Any> {

    override fun invoke(value: Any): Any {
        val emptyAction = RxConsumers.EMPTY
        val owner = target
        when (caseId) {
            0 -> {
                // Each Unit becomes IN and is forwarded to the view model's statusRelay.
                val observable = value as Observable<Unit>
                val mapped = observable.map(AddressBookViewModel.InStatusMapper.INSTANCE)
                val forwarder = AddressBookViewModel.InStatusForwarder(owner as AddressBookViewModel)
                return ObservableOperator(mapped, forwarder, emptyAction)
            }
            1 -> {
                // The list is handed to the BrareNiaBinder's coin adapter as it is.
                val list = value as List<*>
                (owner as BrareNiaBinder).coinAdapter.submitList(list)
                return Unit
            }
            2 -> {
                // The chosen item's key and label are wrapped as a WalletSelection inside an
                // EventWrapper and sent to the router's results; only after that is closeEvent
                // fired.
                val item = value as WalletItem
                val presenter = owner as DalreNorPresenter
                val router = presenter.router
                val event = EventWrapper(WalletSelection(item.key, item.label))
                router.results.accept(event)
                BaseViewModel.fire(presenter.closeEvent)
                return Unit
            }
            3 -> {
                val observable = value as Observable<Any>
                val consumer = SwapViewModel.ActionConsumer(owner as SwapViewModel)
                return ObservableOperator(observable, consumer, emptyAction)
            }

            4 -> {
                (owner as SetLimitsDialog).dismiss()
                return Unit
            }

            5 -> {
                // The scanner fragment's isActive flag follows the emitted Boolean.
                val active = value as Boolean
                (owner as ScannerFragment).isActive = active
                return Unit
            }

            6 -> {
                val observable = value as Observable<Any>
                val consumer = LogoutPresenter.LogoutConsumer(owner as LogoutPresenter)
                return ObservableOperator(observable, consumer, emptyAction)
            }

            7 -> {
                // Normal is matched by equality and Error by type, and each sets a different theme
                // colour attribute on the memo field; any other MemoState throws
                // NoWhenBranchMatchedException.
                val state = value as MemoState
                val fragment = owner as SendFragment
                if (state == MemoState.Normal) {
                    val etMemo = (fragment.binding!! as FormLayoutBinding).memoLayout.etMemo
                    ViewUtils.setColorAttr(2130969042, etMemo)
                } else if (state is MemoState.Error) {
                    val etMemo = (fragment.binding!! as FormLayoutBinding).memoLayout.etMemo
                    ViewUtils.setColorAttr(2130968947, etMemo)
                } else {
                    throw NoWhenBranchMatchedException()
                }
                return Unit
            }

            8 -> {
                // The value is ignored; the card's overlay is set to gone.
                val root = (owner as CardViewHolder).binding.overlay.root
                ViewUtils.gone(root)
                return Unit
            }

            9 -> {
                // The wallet store is observed and each value is mapped by WalletResultMapper. The
                // incoming request function is then applied through RequestMapper, and
                // RxUtils.unwrap turns the result into the stream that is returned.
                val request = value as Function1<*, *>
                val source = (owner as WalletProvider).store.observe()
                val chain = FlowableAdapter(source).then(WalletResultMapper.INSTANCE)
                val mapper = RequestMapper(request, 13)
                return RxUtils.unwrap(ResultOperator(chain, mapper))

            }

            else -> {
                // The fallback expects an ApproveScreen target and hands the list to its adapter.
                val list = value as List<*>
                (owner as ApproveScreen).adapter.submitList(list)
                return Unit
            }
        }
    }
}
