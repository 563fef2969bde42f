/*
 * Shows the market details of one coin in a vertical list and forwards the user's choices to a
 * DetailsViewModel. initPresenter fetches or builds the model from App.presenterStore, keyed by
 * this screen, and attaches it; onDestroy detaches it. bindViewModel connects the model's item,
 * loading, error and retry streams to the adapter and observers, while onGraphSelected and the
 * three setters push selections back into the model. A tracked popup window and any queued close
 * task are cleared when the view is destroyed.
 */
package io.noone.androidwallet.ui.market.about.details

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.noone.androidwallet.R
import android.os.Parcelable
import com.walletconnect.ActionBindings
import com.walletconnect.AdapterObserver
import base.BaseFragment
import app.wallet.CallerType
import com.walletconnect.DetailsAdapter
import com.walletconnect.DetailsComponent
import com.walletconnect.DetailsModule
import com.walletconnect.DetailsView
import com.walletconnect.DetailsViewModel
import fragmentargs.withArguments
import com.walletconnect.ErrorObserver
import presentation.CommandBindings as EventBindings
import app.loader.FullScreenLoader
import com.walletconnect.GraphSelectedState
import com.walletconnect.LoadingObserver
import app.core.Period
import presentation.PresentationModel
import com.walletconnect.RetryObserver
import presentation.StateBindings
import io.noone.androidwallet.App
import io.noone.androidwallet.ScreenScope
import io.noone.androidwallet.databinding.ScreenMarketDetailsBinding

class DetailsScreen : BaseFragment(R.layout.screen_market_details),
    DetailsView {

    companion object {

        const val ZERO = 0
        const val ARG_COIN = "coin"

        /** The details of [coin] (a coins.MarketCoin). */
        fun newInstance(coin: Parcelable): DetailsScreen = DetailsScreen().apply { withArguments(ARG_COIN to coin) }
    }

    /**
     * Nothing in this class assigns pm, so it must be set from outside before
     * providePresentationModel reads it, or Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var pm: DetailsViewModel

    override fun providePresentationModel(): PresentationModel = pm

    override fun initPresenter() {
        App.presenterStore
            .get(this) {
                // The factory yields null when no ScreenScope is found for this fragment or its
                // dependencies are null.
                App.scopeStore.findScope<ScreenScope>(this)?.dependencies()?.let { dependencies ->
                    DetailsComponent(
                        dependencies.coreDependencies,
                        dependencies.dataDependencies,
                        dependencies.marketDependencies,
                        DetailsModule()
                    )
                }
            }
            ?.attach(this)
    }

    override val viewBinder: (View) -> ScreenMarketDetailsBinding
        get() = ScreenMarketDetailsBinding::bind
    var fullScreenLoader: FullScreenLoader? = null
    private val adapter by lazy { DetailsAdapter(this) }
    /**
     * Read on every canScrollVertically call, so changing it locks or unlocks scrolling without
     * replacing the layout manager.
     */
    override var scrollLocked: Boolean = false
    var popupWindow: PopupWindow? = null

    private val handler = Handler(Looper.getMainLooper())
    private val dismissRunnable = Runnable { dismissPopup() }

    override fun onGraphSelected(graphSelectedState: GraphSelectedState) {
        // presentationModel comes from the base class; this cast throws ClassCastException if it
        // is not a DetailsViewModel.
        val detailsPm = presentationModel as DetailsViewModel
        detailsPm.update(detailsPm.graphSelection, graphSelectedState)
    }

    override fun onDestroyView() {
        // The popup is closed before the view goes away, so the window does not stay attached to a
        // destroyed view.
        dismissPopup()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = binding!! as ScreenMarketDetailsBinding

        val linearLayoutManager = object : LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false) {
            override fun canScrollVertically(): Boolean = !scrollLocked
        }

        b.rvContent.apply {
            layoutManager = linearLayoutManager
            adapter = this@DetailsScreen.adapter
            // With no item animator, updates from AdapterObserver are applied without change
            // animations.
            itemAnimator = null
        }
    }

    override fun bindViewModel(pm: PresentationModel) {
        pm as DetailsViewModel

        StateBindings.observe(pm.items, AdapterObserver(adapter))
        StateBindings.observe(pm.loading, LoadingObserver(this))
        EventBindings.observeEvent(pm.errors, ErrorObserver(this))
        EventBindings.observeEvent(pm.retries, RetryObserver(this))
    }

    fun dismissPopup() {
        popupWindow?.apply {
            dismiss()
        }
        // Clearing the reference makes a repeated call do nothing, and removeCallbacks drops any
        // pending dismissRunnable so it cannot fire afterwards.
        popupWindow = null

        handler.removeCallbacks(dismissRunnable)
    }

    override fun setTimeFrame(item: Period?) {
        ActionBindings.set((presentationModel as DetailsViewModel).timeFrameSelection, item)
    }

    override fun setPeriod(period: Period) {
        ActionBindings.set((presentationModel as DetailsViewModel).periodSelection, period)
    }

    override fun setCallerType(callerType: CallerType) {
        ActionBindings.set((presentationModel as DetailsViewModel).callerTypeSelection, callerType)
    }

    override fun onDestroy() {

        // Releases this screen from the store it was attached to in initPresenter.
        App.presenterStore
            .detach(this)

        super.onDestroy()
    }
}
