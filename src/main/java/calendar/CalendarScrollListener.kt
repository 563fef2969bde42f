/*
 * Calendar scroll listener that ignores scroll movement and acts only when the list stops moving.
 */
package calendar

import androidx.recyclerview.widget.RecyclerView

import com.kizitonwose.calendarview.CalendarView

class CalendarScrollListener(private val calendarView: CalendarView) :
    RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) = Unit
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // Only the idle state triggers the call, so it runs once after a drag or fling settles
        // rather than on every scroll step.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) CalendarView.t0(calendarView).s()
    }
}
