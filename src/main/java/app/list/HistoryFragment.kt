/*
 * A screen that lists history operations, with a search box, a filter title, pull-to-refresh and
 * an empty view, all driven by the injected HistoryPresenter. Its dependencies come from a
 * component that App.componentHolder creates for this fragment on injection and releases in
 * onDestroy. Presenter streams are bound or observed to update the views. User gestures (refresh,
 * filter tap, item tap) are pushed back into the presenter's actions with render.
 */
package app.list

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import base.BaseFragment2
import app.history.di.HistoryComponent
import app.presentation.bind
import app.presentation.handle
import app.presentation.observe
import app.presentation.render
import android.widget.Toast
import app.ui.binding.toLiveData
import app.ui.effects.doOnApplyInsets
import app.ui.input.TextInputBinder
import io.noone.androidwallet.App
import io.noone.androidwallet.R
import io.noone.androidwallet.databinding.ScreenHistoryBinding
import javax.inject.Inject
import model.history.HistoryModel

class HistoryFragment: BaseFragment2<HistoryPresenter, ScreenHistoryBinding>(R.layout.screen_history), HistoryAdapter.Host {

    @Inject
    override lateinit var historyPm: HistoryPresenter

    /**
     * The adapter gets the fragment as its Host, so a tapped item comes back through showModel.
     */
    private val adapter = HistoryAdapter(this)

    override val bindingFactory get() = ScreenHistoryBinding::bind

    override fun createPresenter() = historyPm

    override fun injectDependencies() {
        // The holder returns the component kept for this fragment or builds one with the factory;
        // when it returns null, inject is skipped.
        App.componentHolder.get(this) { HistoryComponent.create(this) }?.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.doOnApplyInsets(InsetsListener(view))
    }

    override fun onResume() {
        super.onResume()
        // Asks the system to dispatch insets again, so the listener attached in onViewCreated
        // reruns each time the screen resumes.
        binding.root.requestApplyInsets()
    }

    override fun onDestroy() {
        super.onDestroy()
        App.componentHolder.release(this)
    }

    override fun bindPresenter(presenter: HistoryPresenter) {
        presenter.itemsObservable.bind(binding.iconView.toLiveData())
        presenter.items.bind(binding.secondaryIcon.toLiveData())

        binding.primaryText.text = getString(R.string.all_operations)
        binding.secondaryText.text = getString(R.string.all_operations)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter

        presenter.emptyState.bind(binding.emptyView.toLiveData())
        // The pull gesture only signals the presenter; the spinner is turned off by the refreshing
        // stream below, not here.
        binding.refreshLayout.setOnRefreshListener { presenter.refreshAction.render(Unit) }

        presenter.refreshing.observe { refreshing ->
            binding.refreshLayout.isRefreshing = refreshing
        }

        // The whole list is redrawn only when loaded turns true; a false value leaves the adapter
        // untouched.
        presenter.loaded.observe { loaded ->
            if (loaded) adapter.notifyDataSetChanged()
        }

        presenter.error.observe { Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show() }
        TextInputBinder.bind(presenter.searchText, binding.searchInput)

        presenter.selectedFilter.observe { filter ->
            binding.filterTitle.text = filter
        }
        binding.filterTitle.setOnClickListener { presenter.filterClickAction.render(Unit) }

        // Each filter event scrolls the list back to its first row.
        presenter.filterEvents.handle {
            binding.recyclerView.scrollToPosition(0)
        }
    }

    /**
     * Item taps from the adapter are forwarded as the clicked model into the presenter's
     * itemClicks.
     */
    override fun showModel(model: HistoryModel) {
        historyPm.itemClicks.render(model)
    }

    companion object {
        /** The wallet, and its asset, whose operations the screen lists (a wallet's details page); every wallet's when absent. */
        const val ARG_WALLET_ID = "wallet_id"
        const val ARG_ASSET_ID = "asset_id"
    }
}
