/*
 * Shows the market list screen and wires it to `HomeViewModel`. `registerListener` gets a
 * component from the app's service registry that fills `pm`, and `presenter` and
 * `currentViewModel` both read `pm`, so injection must come before either is used. `bindViewState`
 * connects clicks, search input and the loading, item and empty states to renderer and handler
 * objects. List actions and adapter callbacks are pushed back into the view model's subjects. The
 * registry entry is released in `onDestroy`, and the posted insets runnable is removed in
 * `onDestroyView`.
 */
package app.market

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import base.BaseFragment2
import base.ViewStateBinder
import commands.ClickCommandHandler
import commands.SearchCommandHandler
import extensions.clicks
import io.noone.androidwallet.App
import io.noone.androidwallet.R
import io.noone.androidwallet.databinding.ScreenMarketBinding
import marketlist.ActionCallback
import marketlist.MarketAction
import marketlist.MarketAdapter
import marketlist.MarketItemAnimator
import presentation.accept
import presentation.bindTo
import presentation.observe
import presentation.observeEvents
import presentation.passTo
import app.util.LazyFactory
import widgets.bind

internal class MarketFragment : BaseFragment2<HomeViewModel, ScreenMarketBinding>(R.layout.screen_market),
    ActionCallback, ViewStateBinder {

    lateinit var pm: HomeViewModel

    /**
     * The adapter is built lazily and only on first access of `value`, which happens in
     * `onViewCreated`.
     */
    private val adapter = LazyFactory.create { MarketAdapter(this, ::onAdapterCallback) }
    private val layoutRunnable = ToolbarInsetsPadder(this)

    override val currentViewModel: HomeViewModel
        get() = pm

    override val presenter: HomeViewModel
        get() = pm

    /**
     * Injection is routed through `registerListener`, so both entry points share one path to the
     * registry.
     */
    override fun inject() = registerListener()

    override val bindingFactory: (View) -> ScreenMarketBinding
        get() = ScreenMarketBinding::bind

    override fun setContentBottomPadding(padding: Int) {
        val view = binding.rvContent
        // Only the bottom padding changes; the other three sides are kept from the current view.
        view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, padding)
    }

    /**
     * Each line links one view-model stream to a view or handler object; the numeric arguments
     * select a behaviour inside those shared handler classes.
     */
    override fun bindViewState(state: HomeViewModel) {
        with(state) {
            binding.walletIcon.clicks() bindTo walletSubject
            binding.feeLabel.clicks() bindTo feeSubject
            loadingState observe LoadingStateRenderer(this@MarketFragment, 0)
            toggleSubject observeEvents ToggleEventHandler(this@MarketFragment, 0)
            contentSubject bind binding.searchInput
            itemsState observe ItemsStateRenderer(0, this@MarketFragment, state)
            clickSubject observeEvents ClickCommandHandler(this@MarketFragment, 1)
            emptyState observe EmptyStateRenderer(this@MarketFragment, 0)
            searchSubject observeEvents SearchCommandHandler(this@MarketFragment, 1)
        }
    }

    override fun registerListener() {
        // The component returned by the registry injects [pm] into this fragment.
        App.serviceRegistry.getOrCreate(this, ComponentProvider(this, 0))?.inject(this)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The touch listener is attached before the list is set up, so it covers the list from its
        // first frame.
        binding.rvContent.setOnTouchListener(TouchHandler(this))
        with(binding.rvContent) {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@MarketFragment.adapter.value
            // Durations are in milliseconds: 180 for adds and removes, 150 for moves.
            itemAnimator = MarketItemAnimator().apply {
                addDuration = 180
                removeDuration = 180
                moveDuration = 150
            }
        }
        // Posting the runnable defers it until the view has been attached and laid out.
        requireView().post(layoutRunnable)
    }

    override fun onDestroy() {
        // Releasing here pairs with `getOrCreate` in `registerListener`, so the registry drops the
        // component only when the fragment itself is destroyed, not when its view is.
        App.serviceRegistry.release(this)
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Removing the pending runnable keeps it from running against a view that no longer
        // exists.
        requireView().removeCallbacks(layoutRunnable)
        super.onDestroyView()
    }

    override fun onAction(action: MarketAction) {
        // Each list action is forwarded unchanged; the view model decides what a refresh means.
        presenter.refreshSubject accept action
    }

    private fun onAdapterCallback() {
        // Only the fact that the adapter fired matters here, so `Unit` is sent as the event value.
        Unit passTo presenter.adapterCallbackSubject
    }
}
