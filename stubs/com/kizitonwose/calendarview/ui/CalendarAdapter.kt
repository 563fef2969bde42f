// Stand-in for com.kizitonwose.calendarview.ui.CalendarAdapter (v1 API, not served): one item a month of
// `months`, each shown as its month and year. s() (the name the app's code calls) reports the first visible month
// to the calendar's monthScrollListener when it differs from the one reported last.
package com.kizitonwose.calendarview.ui

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.kizitonwose.calendarview.CalendarView
import java.time.YearMonth
import java.time.format.TextStyle
import java.util.Locale

open class CalendarAdapter(
    private val calendarView: CalendarView
) : RecyclerView.Adapter<CalendarAdapter.MonthViewHolder>() {

    class MonthViewHolder(val view: TextView) : RecyclerView.ViewHolder(view)

    var months: List<YearMonth> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    private var visibleMonth: YearMonth? = null

    override fun getItemCount(): Int = months.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MonthViewHolder =
        MonthViewHolder(TextView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        })

    override fun onBindViewHolder(holder: MonthViewHolder, position: Int) {
        val month = months[position]
        holder.view.text = month.month.getDisplayName(TextStyle.FULL_STANDALONE, Locale.getDefault()) + " " + month.year
    }

    fun s() {
        val manager = calendarView.layoutManager as LinearLayoutManager
        val position = manager.findFirstVisibleItemPosition()
        if (position == RecyclerView.NO_POSITION || position >= months.size) return
        val month = months[position]
        if (month != visibleMonth) {
            visibleMonth = month
            calendarView.monthScrollListener?.invoke(month)
        }
    }
}
