/*
 * Runs one of eleven unrelated callbacks, chosen by pk, and casts the stored instance and the
 * incoming argument to the types that branch needs. Each branch treats instance as one receiver,
 * such as an interactor, view model, fragment, screen or dispatcher. It then either returns a
 * value for the caller to keep using, such as a mapped stream or the same transaction, or performs
 * side effects and returns Unit. The pk and the instance type must match, or the casts throw
 * ClassCastException. Any pk outside 0 to 10 falls to the onboarding branch.
 */
package app.ui.wallet

import Cc.PendingRequestStore
import Cl.ResultHandler
import Em.ActionRunnable
import Em.UiExtensions
import Hd.ConfirmFragmentBinding
import Hd.FormLayoutBinding
import Kk.FragmentAction
import Lf.AmountViewModel
import Lf.BindingFunction
import Lf.FeeState
import Lf.FeeStateRenderer
import app.list.ListItem
import Lf.ViewClickBinding
import Mh.FragmentCallback
import Ni.AssetDetailViewModel
import Oe.Screens
import Qp.ObservableBindings
import Qp.Observables
import Sp.CommandDispatcher
import Tp.Command
import Ut.Logger
import Zi.WalletConnectViewModel
import androidx.fragment.app.FragmentTransaction
import app.pin.HistoryPresenter
import app.disconnect.SessionProposalViewModel
import app.exchange3.SheetFragment
import adapter.AdapterScope
import io.reactivex.rxjava3.core.Observable
import app.rx.functions.RxConsumers
import pn.FirstValueSource
import app.send2.ConfirmFragment
import rm.AssetsFragment
import rm.ListCommitCallback
import app.rx.operators.MappedObservable
import wallet.onboarding.OnboardingPresenter
import app.rx.observable.LifecycleObservable
import tm.AssetsPage
import uikit.ActivityExt
import xk.AssetsAdapter
import app.rx.extensions.RelayExt

/**
 * The instance and the pk are both fixed at construction, so one object always runs the same
 * branch.
 */
class WalletActionHandler(
    val instance: Any?,
    val pk: Int
) : Function1<Any?, Any?> {

    override fun invoke(arg: Any?): Any? {
        return when (pk) {
            0 -> {
                // The string argument is only cast and never used. The assets stream is wrapped in
                // FirstValueSource and mapped through WalletEventHandler with pk 0, whose apply
                // branch builds the filtered assets section.
                arg as String
                val useCase = this.instance as PolygonAssetsInteractor
                val observable = useCase.assetsRepository.observeAssets()
                val single = FirstValueSource(observable)
                single.map(WalletEventHandler(useCase, 0))
            }
            1 -> {
                val layoutManager = arg as AdapterScope
                // Binding comes first because layoutManager.binding is read afterwards and cast to
                // FormLayoutBinding. That cast only succeeds when the scope holds that layout.
                layoutManager.bind(BindingFunction(layoutManager, 0))
                val base = this.instance as AmountViewModel
                // Both observed streams are read from the current state cast to FeeState, so the
                // view model must be in that state when this runs.
                Observables.observe(
                    (base.currentState() as FeeState).feeOptions,
                    FeeStateRenderer(layoutManager, base)
                )
                val paypalScreen = layoutManager.binding as FormLayoutBinding
                paypalScreen.etCustomFeeValue.addTextChangedListener(ListItem(layoutManager, base))
                ObservableBindings.observe(
                    (base.currentState() as FeeState).actions,
                    ResultHandler(layoutManager, 3)
                )
                val notConnected = ViewClickBinding(layoutManager, base)
                paypalScreen.rootLayout.setOnClickListener(notConnected)
                Unit
            }
            2 -> {
                val type = arg as Observable<Any?>
                // The stream is wrapped with the view model's refresh mapper and returned instead
                // of being subscribed to.
                val wrap = AssetDetailViewModel.RefreshMapper(this.instance as AssetDetailViewModel)
                MappedObservable(type, wrap)
            }
            3 -> {
                val command = arg as Command
                (this.instance as CommandDispatcher).navigator.execute(command)
                Unit
            }
            4 -> {
                val error = arg as com.reown.walletkit.client.Wallet.Model.Error
                val viewModel = this.instance as WalletConnectViewModel
                // The progress flag is turned off and the close event fires before the error is
                // logged and the stored pending request is cleared.
                viewModel.progress.accept(false)
                RelayExt.trigger(viewModel.closeEvent)
                Logger.tree.e(error.throwable)
                // If clearing the pending request throws, the exception is only logged at debug
                // level and the branch still returns Unit.
                try {
                    PendingRequestStore.current = null
                } catch (exception: Exception) {
                    Logger.tree.d(exception)
                }
                Unit
            }
            5 -> {
                val type = arg as Observable<Any?>
                val wrap = HistoryPresenter.SubscribeHandler(this.instance as HistoryPresenter)
                LifecycleObservable(type, wrap, RxConsumers.emptyAction)
            }
            6 -> {
                val proposal = arg as com.reown.walletkit.client.Wallet.Params.SessionDisconnect
                val viewModel = this.instance as SessionProposalViewModel
                // The rejection always sends the proposal's sessionTopic with the fixed reason text "by
                // user".
                val params = com.reown.walletkit.client.Wallet.Model.SessionDelete.Success(proposal.sessionTopic, "by user")
                viewModel.walletKit.rejectSession(params)
                RelayExt.trigger(viewModel.closeEvent)
                Unit
            }
            7 -> {
                arg as Unit
                // The Unit argument works only as a signal, and the single effect is hiding the
                // keyboard for the sheet fragment.
                UiExtensions.hideKeyboard(this.instance as SheetFragment)
                Unit
            }
            8 -> {
                val activity = arg as FragmentTransaction
                // The transaction is returned in both cases so the caller can keep chaining it.
                // The back stack is cleared first only when the screen sets clearStack.
                if ((this.instance as Screens.MainScreen).clearStack) {
                    ActivityExt.clearBackStack(activity)
                }
                activity
            }
            9 -> {
                val booleanValue = arg as Boolean
                val fragment = this.instance as ConfirmFragment
                // True animates the overlay in with an offset of -50, no delay and a fragment
                // callback. False animates it out to the same offset and fades it to zero alpha
                // over 200 ms, then runs FragmentAction code 5. Both paths need a non-null
                // viewBinding, because !! throws otherwise.
                if (booleanValue) {
                    val binding = fragment.viewBinding!!
                    UiExtensions.animateIn(
                        (binding as ConfirmFragmentBinding).overlay.layout,
                        -50.0f,
                        0L,
                        FragmentCallback(fragment, 4)
                    )
                } else {
                    val binding = fragment.viewBinding!!
                    UiExtensions.animateOut((binding as ConfirmFragmentBinding).overlay.layout, -50.0f)
                    val overlayView = (fragment.viewBinding!! as ConfirmFragmentBinding).overlay.layout
                    val hideAction = FragmentAction(fragment, 5)
                    overlayView.animate().alpha(0.0f).setDuration(200L).withEndAction(ActionRunnable(hideAction, 0))
                }
                Unit
            }
            10 -> {
                val page = arg as AssetsPage
                val items = page.items
                val fragment = this.instance as AssetsFragment
                (fragment.adapter.value as AssetsAdapter).submit(items, ListCommitCallback(page.selection, fragment))
                Unit
            }
            else -> {
                // This branch wraps the stream for the onboarding presenter the same way branch 5
                // does for the history presenter.
                val type = arg as Observable<Any?>
                val wrap = OnboardingPresenter.SubscribeHandler(this.instance as OnboardingPresenter)
                LifecycleObservable(type, wrap, RxConsumers.emptyAction)
            }
        }
    }
}
