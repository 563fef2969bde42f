/*
 * Bundles many unrelated one-argument callbacks into one function object: the constructor captures
 * a receiver and a branch number, and each call casts both the receiver and the argument to the
 * types that branch expects, then acts on them. Branches that take an Observable return it wrapped
 * in an ObservableTap with a consumer bound to the receiver. The others update fragment views,
 * open dialogs, feed view-model relays or start subscriptions. A wrong receiver or argument type
 * for the chosen branch throws ClassCastException, and any branch number not listed falls through
 * to the wallet-list dialog branch.
 */
package app.market

import androidx.lifecycle.viewModelScope
import app.assets.AssetItem
import app.assets.manage.AssetsRefreshAction
import app.assets.manage.AssetsViewModel
import app.bottomsheet.BottomSheetNavigatorFragment
import app.common.callbacks.BranchingCallback
import app.common.functions.BoundFunction
import app.common.optional.Some
import app.common.rx.subscribeOnIo
import app.databinding.FragmentCheckPinBinding
import app.databinding.FragmentImportWalletBinding
import app.databinding.FragmentReplaceTransactionBinding
import app.navigation.BottomSheetAction
import app.password.PasswordViewModel
import app.password.databinding.PasswordBinding
import app.password.input.PasswordInputView
import app.pin.flow.CheckPinFragment
import app.providers.ProviderSelectionViewModel
import javax.inject.Provider
import app.search.SearchViewModel
import app.search.actions.SearchConsumer
import app.transaction.replace.ReplaceTransactionFragment
import app.ui.base.disposeSafely
import app.ui.fragments.withArgs
import app.ui.views.fadeIn
import app.ui.views.fadeOut
import app.ui.views.gone
import app.ui.views.hide
import app.ui.views.setTextColorAttr
import app.ui.views.visible
import app.validation.ValidationFunction
import app.wallet.details.WalletDetailsFragment
import app.wallet.list.WalletListFragment
import app.wallet.restore.ImportWalletFragment
import app.wallet.trx.TrxWalletConfigurationDialog
import app.wallets.ValidationResultConsumer
import app.wallets.WalletsFragment
import app.wallets.WalletsViewModel
import app.wallets.actions.WalletAction
import app.web.WebViewFragment
import app.web.databinding.FragmentWebViewBinding
import io.reactivex.rxjava3.core.Observable
import kotlinx.coroutines.launch
import rx.RxSchedulers
import app.rx.functions.RxFunctions
import rx.mixed.ObservableFlatMapping
import rx.observable.ObservableMapping
import rx.observable.ObservableTap
import rx.scheduling.ObserveOnOperator

/**
 * target is held untyped and cast only inside invoke, so the branch number must match the
 * receiver's real type or the call throws.
 */
class BranchingAction(val target: Any?, val branch: Int) : (Any?) -> Any? {

    /**
     * The when is the return expression, so each branch's last expression is the result; branches
     * that need no value end with an explicit Unit.
     */
    override fun invoke(p1: Any?) = when (branch) {
        0 -> {
            p1 as Observable<Any?>
            val target = target as MarketViewModel
            // The caller gets the wrapped stream back, with the search-click consumer bound to
            // this MarketViewModel and an empty completion action.
            ObservableTap(p1, MarketViewModel.SearchClickConsumer(target), RxFunctions.emptyAction)
        }

        1 -> {
            p1 as BottomSheetAction
            val target = target as BottomSheetNavigatorFragment
            // The dismiss listener may be null, in which case nobody is notified; it runs before
            // the screen fragment is removed and before the action is handled.
            target.dismissListener?.onDismiss()
            val fragment = target.childFragmentManager.findFragmentByTag("BottomSheetNavigatorScreen")
            if (fragment != null) {
                // commitAllowingStateLoss lets the removal proceed even after the host's state was
                // saved, where commit would throw; the removal can then be lost on state restore.
                target.childFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
            }
            val viewModel = target.viewModel
            // Receive and send clicks call suspending methods, so they launch in viewModelScope
            // and are cancelled with the view model; every other action is posted to actions
            // unchanged.
            when (p1) {
                is BottomSheetAction.ReceiveClicked -> viewModel.viewModelScope.launch { viewModel.onReceiveClicked() }
                is BottomSheetAction.SendClicked -> viewModel.viewModelScope.launch { viewModel.onSendClicked() }
                else -> viewModel.actions.post(p1)
            }
            Unit
        }

        2 -> {
            p1 as String
            target as WalletDetailsFragment
            val dialog = TrxWalletConfigurationDialog()
            // The wallet id reaches the dialog under args_wallet_id; the else branch opens the
            // same dialog from a WalletListFragment.
            dialog.withArgs("args_wallet_id" to p1)
            dialog.show(target.childFragmentManager, "TrxWalletConfigurationDialog")
        }

        3 -> {
            p1 as String
            ((target as WebViewFragment).binding!! as FragmentWebViewBinding).webView.loadUrl(p1)
        }

        4 -> {
            p1 as Boolean
            target as CheckPinFragment
            // true fades the subtitle in over 100 ms; false fades it out with no explicit
            // duration.
            if (p1) {
                (target.binding!! as FragmentCheckPinBinding).subtitleText.fadeIn(100L)
            } else {
                (target.binding!! as FragmentCheckPinBinding).subtitleText.fadeOut()
            }
            Unit
        }

        5 -> {
            p1 as Observable<Any?>
            val target = target as SearchViewModel
            // The stream is flat-mapped with BranchingMapper branch 5 and then passed to p with
            // BranchingTransformer branch 7, both bound to the same SearchViewModel; the
            // SearchConsumer branch 9 tap is applied last, so it sees the items after both steps.
            val mapped = ObservableFlatMapping(p1, BranchingMapper(target, 5)).p(BranchingTransformer(target, 7))
            ObservableTap(mapped, SearchConsumer(target, 9), RxFunctions.emptyAction)
        }

        6 -> {
            p1 as String
            target as PasswordInputView
            val binding = target.binding!! as PasswordBinding
            // binding is force-unwrapped, so this throws if called while the view has no binding.
            binding.field.setText(p1)
        }

        7 -> {
            p1 as Observable<Any?>
            val target = target as PasswordViewModel
            ObservableTap(p1, PasswordViewModel.ValidationConsumer(target), RxFunctions.emptyAction)
        }

        8 -> {
            p1 as WalletAction
            val target = target as WalletsFragment
            target.handleAction(p1)
            Unit
        }

        9 -> {
            p1 as Observable<Any?>
            val target = target as WalletsViewModel
            val validation = ValidationFunction(target, 2)
            // Each item is mapped through a BoundFunction wrapping ValidationFunction branch 2 on
            // the same view model, so ValidationResultConsumer receives the mapped results, not
            // the raw items.
            val mapping = ObservableMapping(p1, BoundFunction(2, target, validation))
            ObservableTap(mapping, ValidationResultConsumer(target), RxFunctions.emptyAction)
        }

        10 -> {
            p1 as Unit
            // Switches the screen to its alert state: the empty container is hidden, the alert
            // shown with only its first text line, and the retry button's progress stopped; every
            // step re-reads binding, so all of them throw if it is null.
            val target = target as ReplaceTransactionFragment
            (target.binding!! as FragmentReplaceTransactionBinding).toolbar.setText(2131952928)
            (target.binding!! as FragmentReplaceTransactionBinding).emptyContainerLayout.root.gone()
            (target.binding!! as FragmentReplaceTransactionBinding).alertLayout.root.visible()
            (target.binding!! as FragmentReplaceTransactionBinding).retryButton.hideProgress()
            (target.binding!! as FragmentReplaceTransactionBinding).alertLayout.tvReplaceTxAlert.gone()
            (target.binding!! as FragmentReplaceTransactionBinding).alertLayout.tvTextTwo.gone()
            (target.binding!! as FragmentReplaceTransactionBinding).alertLayout.tvTextOne.setText(target.getString(2131952399))
        }

        11 -> {
            p1 as Provider
            val target = target as ProviderSelectionViewModel
            // The chosen provider is published wrapped in Some, then a close request follows; the
            // view model's disposable is disposed only after both relays have received their
            // values.
            target.selection.providerChanges.accept(Some(p1))
            target.selection.closeRequests.accept(Unit)
            target.disposable.disposeSafely()
            Unit
        }

        12 -> {
            p1 as AssetItem
            val target = target as AssetsViewModel
            // Sets the asset to hidden; the update is subscribed on the IO scheduler and observed
            // on the main thread, and k receives AssetsRefreshAction and BranchingCallback branch
            // 17, both bound to the view model.
            val source = target.walletService.setAssetVisible(p1.asset, false).subscribeOnIo()
            val disposable = ObserveOnOperator(source, RxSchedulers.mainThread())
                .k(AssetsRefreshAction(target), BranchingCallback(target, 17))
            // Adding the disposable to subscriptions ties its lifetime to the view model's
            // subscription set.
            target.subscriptions.add(disposable)
            Unit
        }

        13 -> {
            p1 as Boolean
            val target = target as ImportWalletFragment
            // true marks the first command busy: not clickable, coloured with a fixed colour
            // resource, progress shown; false reverses all three, taking the text colour from a
            // theme attribute instead.
            if (p1) {
                (target.binding!! as FragmentImportWalletBinding).commandOne.isClickable = false
                (target.binding!! as FragmentImportWalletBinding).commandOne.setTextColor(
                    target.requireContext().getColor(2131100510)
                )
                (target.binding!! as FragmentImportWalletBinding).progressCommandOne.visible()
            } else {
                (target.binding!! as FragmentImportWalletBinding).commandOne.isClickable = true
                (target.binding!! as FragmentImportWalletBinding).commandOne.setTextColorAttr(2130970048)
                (target.binding!! as FragmentImportWalletBinding).progressCommandOne.hide()
            }
            Unit
        }

        else -> {
            // Every branch number above 13, and any negative one, lands here, so an unexpected
            // number opens this dialog and throws if target is not a WalletListFragment.
            p1 as String
            val target = target as WalletListFragment
            val dialog = TrxWalletConfigurationDialog()
            dialog.withArgs("args_wallet_id" to p1)
            dialog.show(target.childFragmentManager, "TrxWalletConfigurationDialog")
        }
    }
}
