/*
 * Builds the alert list screen: the header buttons dispatch navigation messages, and the list
 * shows whatever items the view model publishes. A coin returned by the selector dialog becomes a
 * message that opens the price alert editor. Rows are drawn by RowsAdapter, which maps each item
 * type to a title, a subtitle and the one action that type allows, calling back into the view
 * model.
 */
package io.noone.androidwallet.ui.settings.alertsettings

import alertitems.AlertsHeaderItem
import alertitems.BalanceAlertItem
import alertitems.PriceAlertItem
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.list.ListItem
import app.list.error.ErrorItem
import app.ui.binding.BaseFragment
import io.noone.androidwallet.R
import io.noone.androidwallet.databinding.ItemAlertRowBinding
import io.noone.androidwallet.databinding.ScreenAlertSettingsBinding
import app.alerts.edit.PriceAlertFragment
import coins.MarketCoin
import messages.MainMessage
import messages.SelectorMessage
import selectorfragment.SelectorDialog
import navigation.NavigationMessageDispatcher
import placeholders.EmptyStateItem

/**
 * The alert list (MainActivity's OpenPriceAlerts): the selected wallet's price alerts and balance
 * alerts (see [AlertsListViewModel]). A price alert opens to be changed or deleted, a balance
 * alert's switch turns its push message on or off, and a coin picked in the market-coin selector
 * starts a new price alert.
 */
class AlertSettingsFragment : BaseFragment<AlertsListViewModel, ScreenAlertSettingsBinding>(AlertsListViewModel::class) {

    override val layoutId: Int get() = R.layout.screen_alert_settings
    override val bindingFactory: (View) -> ScreenAlertSettingsBinding get() = ScreenAlertSettingsBinding::bind

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val navigation = NavigationMessageDispatcher(this)
        binding.alertSettingsBack.setOnClickListener { navigation.dispatch(MainMessage.Back) }
        binding.alertSettingsAdd.setOnClickListener { navigation.dispatch(SelectorMessage.SelectCoin) }
        // Listens on the parent fragment manager, where the selector dialog posts its result under
        // RESULT_KEY. It is registered against the view's lifecycle, so it is removed with the
        // view. A result that carries no coin is ignored.
        parentFragmentManager.setFragmentResultListener(SelectorDialog.RESULT_KEY, viewLifecycleOwner) { _, result ->
            result.getParcelable<MarketCoin>(SelectorDialog.RESULT_COIN)?.let { navigation.dispatch(PriceAlertFragment.createMessage(it)) }
        }
        val adapter = RowsAdapter(viewModel)
        binding.alertSettingsList.layoutManager = LinearLayoutManager(requireContext())
        binding.alertSettingsList.adapter = adapter
        // Back from an alert changed, deleted or added, the list is loaded again.
        if (viewModel.alertItemsObservable.value != null) viewModel.onRefreshClick()
        // observe delivers the current value at once, so a list already loaded shows immediately
        // and again when the refresh replaces it.
        viewModel.alertItemsObservable.observe(viewLifecycleOwner) { adapter.show(it) }
        // The flag is true once loading is done, so the progress bar is visible only while it is
        // false.
        viewModel.loadingStateObservable.observe(viewLifecycleOwner) { loaded -> binding.alertSettingsProgress.isVisible = !loaded }
    }

    /** The rows of the list, each bound anew from its item whenever the list is given again. */
    private class RowsAdapter(private val viewModel: AlertsListViewModel) : RecyclerView.Adapter<RowsAdapter.Holder>() {

        private var items: List<ListItem> = emptyList()

        class Holder(val row: ItemAlertRowBinding) : RecyclerView.ViewHolder(row.root)

        /**
         * Replaces the whole list and redraws every row, with no per-item diff; this is why
         * onBindViewHolder must reset every view it touches.
         */
        fun show(list: List<ListItem>) {
            items = list
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
            Holder(ItemAlertRowBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val row = holder.row
            val item = items[position]
            // Item types map to text: a header has no subtitle, an error row shows a fixed string,
            // and any other type gets an empty row rather than failing.
            val (title, subtitle) = when (item) {
                is AlertsHeaderItem -> item.title to ""
                is PriceAlertItem -> item.title to item.subtitle
                is BalanceAlertItem -> item.title to item.subtitle
                is EmptyStateItem -> item.title to item.subtitle
                is ErrorItem -> row.root.context.getString(R.string.alert_settings_error) to ""
                else -> "" to ""
            }
            row.alertRowTitle.text = title
            row.alertRowSubtitle.text = subtitle
            // The old listener is removed before anything else changes the switch, so setting
            // isChecked below on a reused row does not report a toggle for the alert that row
            // showed before.
            row.alertRowPush.setOnCheckedChangeListener(null)
            row.alertRowPush.isVisible = item is BalanceAlertItem
            // Clicks are cleared on every row, so only price alert and error rows, which set their
            // own below, react to a tap.
            row.root.setOnClickListener(null)
            when (item) {
                is BalanceAlertItem -> {
                    row.alertRowPush.isChecked = item.alert.notifications.push
                    // The listener ignores the new checked value and passes only the alert id,
                    // leaving the view model to work out the new state.
                    row.alertRowPush.setOnCheckedChangeListener { _, _ -> viewModel.onBalanceAlertClick(item.alert.id) }
                }
                is PriceAlertItem -> row.root.setOnClickListener { viewModel.onPriceAlertClick(item.alert.alertId) }
                is ErrorItem -> row.root.setOnClickListener { viewModel.onRefreshClick() }
            }
        }
    }
}
