// Stand-in for com.kizitonwose.calendarview.CalendarView, the v1 API (no registry serves it; the served
// com.kizitonwose.calendar is v2 under other names). A RecyclerView that lists months, one item a month, through
// its own CalendarLayoutManager and CalendarAdapter. Callers scroll it to a month, ask it to redraw, and on idle
// scroll have the adapter report the month that came into view (t0, s0: the names the app's code calls).
package com.kizitonwose.calendarview

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import com.kizitonwose.calendarview.ui.CalendarAdapter
import com.kizitonwose.calendarview.ui.CalendarLayoutManager
import java.time.YearMonth

open class CalendarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    /** Called with the first visible month each time scrolling settles on a new one. */
    var monthScrollListener: ((YearMonth) -> Unit)? = null

    init {
        layoutManager = CalendarLayoutManager(this)
        adapter = CalendarAdapter(this)
    }

    fun scrollToMonth(month: YearMonth) {
        val position = t0(this).months.indexOf(month)
        if (position != -1) {
            (layoutManager as CalendarLayoutManager).scrollToPositionWithOffset(position, 0)
            post { t0(this).s() }
        }
    }

    fun notifyCalendarChanged() {
        t0(this).notifyDataSetChanged()
    }

    companion object {
        /** The calendar's adapter. */
        @JvmStatic
        fun t0(view: CalendarView): CalendarAdapter = view.adapter as CalendarAdapter

        /** Redraws every month, then reports the visible one. */
        @JvmStatic
        fun s0(view: CalendarView) {
            view.notifyCalendarChanged()
            t0(view).s()
        }
    }
}
