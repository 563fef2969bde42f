/*
 * View and presentation callbacks chosen by kind, bound to arg. The branches read asset quantities
 * and attach lifecycle hooks. They adjust search toolbar, web view and QR icon visibility, and
 * build an exchange request chain. They refilter assets and dismiss the request dialog. Each
 * branch casts x and arg to its own types.
 */
package app.transfer

import android.view.ViewGroup
import app.dapp.session.BaseAssetsPresenter
import app.bottomnav.BottomNavigationBase
import app.databinding.FragmentMainFeedBinding
import app.databinding.SearchToolbarBinding
import app.exchange.data.ExchangeRepository
import app.handlers.MainHandler
import app.home.ui.MainFeedFragment
import app.home.ui.MainPm
import app.ui.flows.TransactionPreviewPm
import app.search.SearchableListFragment
import app.stake.StakeState.BalanceModels
import app.ui.Dimensions
import app.ui.ViewExtensions
import app.wcrequest.WcRequestFragment
import app.web.WebViewFragment
import app.web.databinding.FragmentWebViewBinding
import io.reactivex.rxjava3.core.Observable
import java.math.BigInteger

/** Shared view and presentation callbacks bound to [arg]; [kind] picks which one runs. */
class UiEffectDispatcher(private val arg: Any?, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(x: Any?): Any? = when (kind) {
        0 -> {
            val m = (x as BalanceModels.AccountBalanceD).assets
                .firstOrNull { it.unit == arg as String }
            m?.quantity ?: BigInteger.ZERO
        }
        1 -> {
            (x as Observable<*>).doOnLifecycle(BottomNavigationBase.Callback(arg as BottomNavigationBase), io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION)
        }
        2 -> {
            (x as Observable<*>).doOnLifecycle(TaggedHandler(arg as TransactionPreviewPm, 3), io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION)
        }
        3 -> {
            val expanded = x as Boolean
            val root = (arg as SearchableListFragment).binding!! as SearchToolbarBinding
            if (!expanded) {
                val lp = root.container.layoutParams as ViewGroup.MarginLayoutParams
                // On collapse, the container is pulled up by a 20 dp negative top margin.
                // Assigning layoutParams back applies the change. The toolbar title is hidden as
                // well.
                lp.topMargin = Dimensions.dpToPx(-20)
                root.container.layoutParams = lp
                ViewExtensions.makeGone((arg.binding!! as SearchToolbarBinding).tvToolbarTitle)
            }
            // The toolbar group and search field follow the flag in both states.
            ViewExtensions.setVisible(root.gToolbar, expanded)
            ViewExtensions.setVisible(root.tilSearch, expanded)
            Unit
        }
        4 -> {
            val fragment = arg as WebViewFragment
            // The web view navigates back only when it has history, and otherwise nothing happens.
            if ((fragment.binding!! as FragmentWebViewBinding).webView.canGoBack()) {
                (fragment.binding!! as FragmentWebViewBinding).webView.goBack()
            }
            Unit
        }
        5 -> {
            val repository = arg as ExchangeRepository
            val single = repository.exchangeApi.request()
            // The exchange request result is passed through ResponseMapper, and the chained Single
            // is returned unsubscribed.
            single.flatMap(ExchangeRepository.ResponseMapper(repository))
        }
        6 -> {
            val visible = x as Boolean
            val presenter = arg as BaseAssetsPresenter
            // The filter is switched before the items are read, so the state receives the list
            // filtered under the new setting.
            presenter.filter.enabled = visible
            val filtered = presenter.filter.items()
            Qp.i_2.d(presenter.itemsState, filtered)
            Unit
        }
        7 -> {
            (arg as WcRequestFragment).dismiss()
            Unit
        }
        8 -> {
            (x as Observable<*>).doOnLifecycle(MainHandler(arg as MainPm, 9), io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION)
        }
        else -> {
            val visible = x as Boolean
            val view = ((arg as MainFeedFragment).binding!! as FragmentMainFeedBinding).ivQrScan
            // 0 and 8 are View.VISIBLE and View.GONE, so a hidden QR icon takes no space.
            view.setVisibility(if (visible) 0 else 8)
            Unit
        }
    }
}
