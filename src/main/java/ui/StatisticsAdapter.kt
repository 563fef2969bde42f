/*
 * Turns a list of statistic rows into three kinds of views: period chips, figures and the daily
 * limit row. Each row kind's layout id serves as its view type, so creating a holder only inflates
 * that layout. Binding then looks up the views by id, fills them and wires their taps to the
 * callbacks. Diff tells RecyclerView which old and new rows are the same one, so only changed rows
 * are rebound.
 */
package ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import io.noone.androidwallet.R
import items.StatisticPeriodUiModel

/**
 * The rows of the statistics screen: period chips (a tap picks the period), figures (a tap on the
 * portfolio total opens the portfolio) and the daily send limit with its set button; taps go to [callbacks].
 */
class StatisticsAdapter(private val callbacks: ViewCallbacks) :
    ListAdapter<StatisticPeriodUiModel, StatisticsAdapter.RowHolder>(Diff) {

    class RowHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * The layout resource id is the view type, so onCreateViewHolder inflates viewType as it is;
     * the when covers all three row kinds.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is StatisticPeriodUiModel.Period -> R.layout.item_statistic_period
        is StatisticPeriodUiModel.Figure -> R.layout.item_statistic_figure
        is StatisticPeriodUiModel.Limit -> R.layout.item_statistic_limit
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder =
        RowHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false))

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val view = holder.itemView
        when (val item = getItem(position)) {
            is StatisticPeriodUiModel.Period -> {
                val chip = view.findViewById<TextView>(R.id.periodChip)
                chip.setText(item.period.titleRes)
                chip.isSelected = item.selected
                chip.setOnClickListener { callbacks.onAdd(item.period) }
            }
            is StatisticPeriodUiModel.Figure -> {
                view.findViewById<TextView>(R.id.title).text = item.title
                view.findViewById<TextView>(R.id.value).text = item.value
                // Holders are reused, so a non-clickable figure must clear any listener left from
                // an earlier clickable figure.
                view.setOnClickListener(if (item.clickable) View.OnClickListener { callbacks.onHide() } else null)
                // Clearing the listener doesn't reset clickability, so it is set here from the
                // model.
                view.isClickable = item.clickable
            }
            is StatisticPeriodUiModel.Limit -> {
                view.findViewById<TextView>(R.id.title).text = item.title
                view.findViewById<TextView>(R.id.value).text = item.value
                view.findViewById<View>(R.id.setLimitButton).setOnClickListener { callbacks.onShow() }
            }
        }
    }

    private object Diff : DiffUtil.ItemCallback<StatisticPeriodUiModel>() {
        override fun areItemsTheSame(old: StatisticPeriodUiModel, new: StatisticPeriodUiModel): Boolean = when {
            // Two periods are the same row when they name the same period, and two figures when
            // their titles match; any two limit rows count as the same row.
            old is StatisticPeriodUiModel.Period && new is StatisticPeriodUiModel.Period -> old.period == new.period
            old is StatisticPeriodUiModel.Figure && new is StatisticPeriodUiModel.Figure -> old.title == new.title
            else -> old.javaClass == new.javaClass
        }

        /**
         * Contents are compared with equals, so a change in selection, title or value rebinds the
         * row.
         */
        override fun areContentsTheSame(old: StatisticPeriodUiModel, new: StatisticPeriodUiModel): Boolean = old == new
    }
}
