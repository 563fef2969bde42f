/*
 * Dispatches a one-argument call to one of eleven behaviours picked by the branch number fixed at
 * construction, casting the stored receiver and the argument to the types that branch needs.
 * Stream branches return the incoming Observable wrapped with a consumer bound to the receiver,
 * branch 3 returns a zipped Single, branch 9 returns a matching list item, and the view branches
 * toggle visibility or text.
 */
package app.market

import android.view.View
import android.widget.ImageView
import app.address.AddressFragment
import app.assets.AssetItem
import app.buy.BuyDataInteractor
import app.buy.model.BuyData
import app.databinding.FragmentAddressBinding
import app.databinding.FragmentCheckPinBinding
import app.databinding.FragmentWalletsBinding
import app.pin.flow.CheckPinFragment
import app.transaction.details.TransactionDetailsViewModel
import app.ui.views.gone
import app.ui.views.hideKeyboard
import app.ui.views.setImage
import app.ui.views.visible
import app.wallet.restore.ImportWalletFragment
import app.wallets.RefreshConsumer
import app.wallets.WalletsFragment
import app.wallets.WalletsViewModel
import app.web.WebViewFragment
import app.web.databinding.FragmentWebViewBinding
import io.noone.ui_components.ui.AssetActionRoundButton
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import app.rx.functions.RxFunctions
import rx.observable.ObservableTap

class BranchingHandler(val target: Any?, val branch: Int) : (Any?) -> Any? {

    override fun invoke(p1: Any?) = when (branch) {
        0 -> {
            p1 as Observable<Any?>
            val receiver = target as MarketViewModel
            ObservableTap(p1, MarketViewModel.ShowSettingsConsumer(receiver), RxFunctions.emptyAction)
        }

        1 -> {
            p1 as Observable<Any?>
            val target = target as TransactionDetailsViewModel
            ObservableTap(p1, TransactionDetailsViewModel.TxStateChangeHandler(target), RxFunctions.emptyAction)
        }

        2 -> {
            p1 as Int
            val target = target as AssetActionRoundButton
            // The child is looked up by a fixed id and cast to ImageView; if no view has that id,
            // the null fails the cast and throws.
            val view = target.findViewById<View>(2131362380)
            (view as ImageView).setImage(p1)
            Unit
        }

        3 -> {
            p1 as BuyData
            val target = target as BuyDataInteractor
            // Single.zip waits for both the stored value read under BUY_DATA_PARAM_NAME, passed
            // through i with ParamMapper, and the result of executing the buy data; ResultZipper
            // runs only when both succeed, and an error from either fails the zip.
            Single.zip(
                target.storage.read("BUY_DATA_PARAM_NAME", false).i(BuyDataInteractor.ParamMapper),
                target.successExecutor.execute(p1),
                BuyDataInteractor.ResultZipper(target)
            )
        }

        4 -> {
            p1 as String
            val target = target as AddressFragment
            (target.binding!! as FragmentAddressBinding).header.headerText.setText(p1)
        }

        5 -> {
            p1 as Boolean
            val target = target as WebViewFragment
            // The flag is inverted: true hides the refresh suggestion, false shows it.
            if (p1) {
                (target.binding!! as FragmentWebViewBinding).refreshSuggestionLayout.visibility = View.GONE
            } else {
                (target.binding!! as FragmentWebViewBinding).refreshSuggestionLayout.visibility = View.VISIBLE
            }
            Unit
        }

        6 -> {
            p1 as Boolean
            val target = target as CheckPinFragment
            if (p1) (target.binding!! as FragmentCheckPinBinding).deleteButton.visible()
            else (target.binding!! as FragmentCheckPinBinding).deleteButton.gone()
            Unit
        }

        7 -> {
            p1 as Unit
            val target = target as WalletsFragment
            (target.binding!! as FragmentWalletsBinding).swipeRefresh.isRefreshing = false
            Unit
        }

        8 -> {
            p1 as Observable<Any?>
            val target = target as WalletsViewModel
            ObservableTap(p1, RefreshConsumer(target), RxFunctions.emptyAction)
        }

        9 -> {
            p1 as String
            val target = target as List<AssetItem>
            // first throws NoSuchElementException when no asset id matches; with duplicate ids the
            // earliest item in list order wins.
            target.first { it.asset.id == p1 }
        }

        else -> {
            p1 as Unit
            val target = target as ImportWalletFragment
            // currentFocus is null when no view has focus, and then the keyboard is left as it is.
            target.requireActivity().currentFocus?.hideKeyboard()
            Unit
        }
    }
}
