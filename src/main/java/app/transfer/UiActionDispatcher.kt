/*
 * View and presentation callbacks chosen by kind, each casting x and arg to the types its own
 * branch needs. The branches read asset quantities and dimension resources. They attach lifecycle
 * hooks, and bind fee rows and the WalletConnect request list. They toggle toolbar views and emit
 * hide, close and navigate events. A mismatched kind and arg pair fails with ClassCastException.
 */
package app.transfer

import app.dapp.session.BaseAssetsPresenter
import app.assets.AssetListAdapter
import app.base.PmExtensions
import app.databinding.ItemFeeBinding
import app.databinding.SearchToolbarBinding
import app.fee.FeeScreenFragment
import app.fees.ItemClickListener
import app.fee.SummaryBinder
import app.home.ui.MainPm
import app.main.functions.MainSwitchFunction
import app.navigation.Screen
import notifications.TransactionsScreen
import app.ui.flows.TransactionPreviewPm
import app.search.SearchableListFragment
import app.select.SelectableAsset
import app.select.pm.AssetSelectPm
import app.stake.StakeState.BalanceModels
import app.ui.ViewExtensions
import app.walletconnect.sessionrequest.RequestViewState
import app.wcrequest.WcRequestFragment
import app.walletconnect.sessionrequest.WcRequestViewModel
import app.wcrequest.databinding.FragmentWcRequestBinding
import io.reactivex.rxjava3.core.Observable
import java.math.BigInteger

/** Shared view and presentation callbacks bound to [arg]; [kind] picks which one runs. */
class UiActionDispatcher(private val arg: Any?, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(x: Any?): Any? = when (kind) {
        0 -> {
            val m = (x as BalanceModels.AccountBalanceC).assets
                .firstOrNull { it.unit == arg as String }
            // The first asset whose unit equals arg is used, or zero when there is none.
            m?.quantity ?: BigInteger.ZERO
        }
        1 -> {
            (arg as AssetListAdapter.ItemViewHolder)
                .binding
                .root
                .resources
                .getDimensionPixelOffset(x as Int)
        }
        2 -> {
            (x as Observable<*>).doOnLifecycle(TaggedMapper(arg as TransactionPreviewPm, 3), io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION)
        }
        3 -> {
            val holder = x as f7.a_2<*, *>
            val listener = arg as FeeScreenFragment
            // Summary binding comes first, and then the whole row's root gets a click listener
            // tied to the same holder and fragment.
            holder.t(SummaryBinder(holder, listener))
            (holder.u as ItemFeeBinding).root.setOnClickListener(ItemClickListener(0, holder, listener))
            Unit
        }
        4 -> {
            val root = (arg as SearchableListFragment).binding!! as SearchToolbarBinding
            if (x as Boolean) {
                ViewExtensions.makeVisible(root.btBack)
                ViewExtensions.makeVisible(root.tvTitleSmall)
                // The large title is made invisible rather than gone, so it keeps its space while
                // the small title and back button show.
                ViewExtensions.makeInvisible(root.tvToolbarTitle)
            } else {
                ViewExtensions.makeGone(root.btBack)
                ViewExtensions.makeGone(root.tvTitleSmall)
                ViewExtensions.makeVisible(root.tvToolbarTitle)
            }
            Unit
        }
        5 -> {
            if (!(x as Boolean)) {
                // The hide event is emitted only when the value is false, and true does nothing.
                PmExtensions.emit((arg as BaseAssetsPresenter).hideEvent)
            }
            Unit
        }
        6 -> {
            val vm = x as WcRequestViewModel
            val fragment = arg as WcRequestFragment
            fragment.adapter.setItems(vm.items)
            if (vm.state == RequestViewState.Processing) {
                // While processing, the buttons are invisible but keep their layout space, so the
                // list does not jump.
                ViewExtensions.makeInvisible((fragment.binding!! as FragmentWcRequestBinding).buttons)
            } else {
                ViewExtensions.makeVisible((fragment.binding!! as FragmentWcRequestBinding).buttons)
            }
            Unit
        }
        7 -> {
            (arg as TransactionsScreen).adapter.setItems(x as List<Any?>)
            Unit
        }
        8 -> {
            val model = x as SelectableAsset
            val pm = arg as AssetSelectPm
            // The close event is emitted before navigation starts.
            PmExtensions.emitCommand(pm.closeEvent)
            val purpose = pm.purpose
            val token = model.token
            // An asset with a token opens token details. Without one, it opens network details,
            // and the screen purpose carries over either way.
            val screen: Screen = if (token != null) {
                Screen.TokenDetails(token, purpose)
            } else {
                Screen.NetworkDetails(model.network, purpose)
            }
            Qp.i_2.c(pm.navigate, screen)
            Unit
        }
        else -> (x as Observable<Any>).switchMap(MainSwitchFunction(arg as MainPm, 13))
    }
}
