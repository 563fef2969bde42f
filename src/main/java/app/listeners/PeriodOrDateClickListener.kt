/*
 * Handles clicks whose kind decides how target and data are read. Kind 0 emits a period item's
 * period into the asset detail close requests, and any other kind emits a calendar day's date into
 * the date picker's date clicks.
 */
package app.listeners

import android.view.View
import app.assetdetail.AssetDetailViewModel
import app.binding.emit
import app.calendarday.CalendarDay
import app.datepicker.DatePickerFragment
import app.datepicker.DatePickerViewModel

class PeriodOrDateClickListener(val kind: Int, val target: Any?, val data: Any?) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            // With as?, a null target or an item that is not a Period does nothing.
            0 -> ((target as ListItem?) as? ListItem.Period)?.let { item ->
                emit(((data as Holders.Period).viewModelHolder.viewModel as AssetDetailViewModel).closeRequests, item.period)
            }

            else -> {
                data as CalendarDay
                emit(((target as DatePickerFragment).viewModel as DatePickerViewModel).dateClicks, data.date)
            }
        }
    }


}
