/*
 * Shows the asset detail rows in two view types: the Chart item gets a holder with period buttons,
 * and every other item gets a title-and-value row. Lists are diffed by item class, and content is
 * compared by equality. Binding turns each item's state into text from string resources. Period
 * taps go from ChartViewHolder to the callback, and the one-day button goes through
 * OneDayClickListener, which is given the holder itself.
 */
package app.listeners

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.assetdetail.AssetDetailItem
import app.assetdetail.HeaderState
import app.assetdetail.PriceState
import app.core.Period
import io.noone.androidwallet.R
import result.DataState

/**
 * The rows of the asset detail screen (AssetDetailViewModel.additionState): the header, the
 * actions, the chart with its period buttons and the day's prices. A period button goes to
 * [callback].
 */
class AssetDetailAdapter(private val callback: ChartCallback) :
    ListAdapter<AssetDetailItem, RecyclerView.ViewHolder>(Diff) {

    interface ChartCallback {
        fun onPeriodSelected(period: Period)
    }

    class TextViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.asset_row_title)
        val value: TextView = view.findViewById(R.id.asset_row_value)
    }

    class ChartViewHolder(view: View, @JvmField val callback: ChartCallback) : RecyclerView.ViewHolder(view) {
        val state: TextView = view.findViewById(R.id.asset_chart_state)

        init {
            view.findViewById<Button>(R.id.asset_chart_day).setOnClickListener(OneDayClickListener(this))
            view.findViewById<Button>(R.id.asset_chart_week).setOnClickListener { callback.onPeriodSelected(Period.ONE_WEEK) }
            view.findViewById<Button>(R.id.asset_chart_month).setOnClickListener { callback.onPeriodSelected(Period.ONE_MONTH) }
            view.findViewById<Button>(R.id.asset_chart_year).setOnClickListener { callback.onPeriodSelected(Period.ONE_YEAR) }
        }
    }

    private object Diff : DiffUtil.ItemCallback<AssetDetailItem>() {
        /**
         * Rows are matched by class alone, so items of one class are taken as the same row, and
         * changes within it are found by equality in areContentsTheSame.
         */
        override fun areItemsTheSame(oldItem: AssetDetailItem, newItem: AssetDetailItem) = oldItem.javaClass == newItem.javaClass
        override fun areContentsTheSame(oldItem: AssetDetailItem, newItem: AssetDetailItem) = oldItem == newItem
    }

    /**
     * View type 1 marks the chart row and 0 marks every other item. onCreateViewHolder uses the
     * same pair of values, and the holder casts in onBindViewHolder depend on the two staying in
     * step.
     */
    override fun getItemViewType(position: Int): Int = if (getItem(position) is AssetDetailItem.Chart) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == 1) {
            ChartViewHolder(inflater.inflate(R.layout.item_asset_chart, parent, false), callback)
        } else {
            TextViewHolder(inflater.inflate(R.layout.item_asset_row, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val res = holder.itemView.resources
        when (val item = getItem(position)) {
            is AssetDetailItem.Chart -> (holder as ChartViewHolder).state.text = when (val chart = item.chart) {
                is DataState.Data -> res.getString(R.string.asset_chart_points, chart.data.data.size)
                is DataState.Error -> res.getString(R.string.asset_chart_error)
                is DataState.Empty -> res.getString(R.string.asset_chart_empty)
                else -> res.getString(R.string.asset_chart_loading)
            }
            is AssetDetailItem.Header -> (holder as TextViewHolder).apply {
                title.text = item.header.title
                // The price is added on its own line only when the price state is Loaded. For
                // example, balance "0.5" with price 100.00 gives "0.5\n100.00", because
                // toPlainString keeps the scale. Any other state shows the balance alone.
                val price = (item.price as? HeaderState.Loaded)?.let { "\n${it.price.toPlainString()}" } ?: ""
                value.text = "${item.header.balance}$price"
            }
            is AssetDetailItem.Actions -> (holder as TextViewHolder).apply {
                title.setText(R.string.asset_detail_actions)
                // A disabled action becomes null through takeIf and is dropped by listOfNotNull.
                // Send and swap alone give their two strings joined by ", ", and no enabled action
                // gives empty text.
                value.text = listOfNotNull(
                    res.getString(R.string.asset_action_send).takeIf { item.actions.send },
                    res.getString(R.string.asset_action_receive).takeIf { item.actions.receive },
                    res.getString(R.string.asset_action_swap).takeIf { item.actions.swap }
                ).joinToString(", ")
            }
            is AssetDetailItem.Prices -> (holder as TextViewHolder).apply {
                title.setText(R.string.asset_detail_prices)
                // A loaded state with an exchange rate shows the rate and its currency. Without a
                // rate it shows the count of the day's prices, and any other state shows the
                // no-prices string.
                value.text = when (val prices = item.prices) {
                    is PriceState.Loaded -> prices.exchangeRate?.let { "${it.rate.toPlainString()} ${it.currency}" }
                        ?: res.getString(R.string.asset_chart_points, prices.pricesOneDay.size)
                    else -> res.getString(R.string.asset_detail_no_prices)
                }
            }
        }
    }
}
