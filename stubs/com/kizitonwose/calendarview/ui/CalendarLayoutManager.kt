// Stand-in for com.kizitonwose.calendarview.ui.CalendarLayoutManager (v1 API, not served): the vertical linear
// layout of the months; z0 is the calendar it lays out (the name the app's code reads).
package com.kizitonwose.calendarview.ui

import com.kizitonwose.calendarview.CalendarView
import androidx.recyclerview.widget.LinearLayoutManager

open class CalendarLayoutManager(
    @JvmField val z0: CalendarView
) : LinearLayoutManager(z0.context, VERTICAL, false)
