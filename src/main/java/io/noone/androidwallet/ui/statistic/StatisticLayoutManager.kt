/*
 * A grid layout manager that refuses vertical scrolling for as long as the fragment's attached
 * flag is true.
 */
package io.noone.androidwallet.ui.statistic

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import app.statistics.StatisticsFragment

class StatisticLayoutManager(
    context: Context,
    spanCount: Int,
    private val viewModel: StatisticsFragment
) : GridLayoutManager(context, spanCount) {

    override fun canScrollVertically(): Boolean {
        return !viewModel.attached
    }
}
