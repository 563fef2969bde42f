/*
 * Routes a view click to one of six target-specific actions chosen by kind and ignores the clicked
 * view; the target must match the type that its kind casts to.
 */
package app.swap

import android.view.View
import alertperiod.AlertPeriodDialog
import confirm.ConfirmDialog
import confirm.ConfirmPm
import infosheet.InfoSheet
import models.AlertPeriod
import optionsheet.OptionSheet
import picker.PickerDialog
import presentation.passTo

// Click listener; kind selects the action applied to target.
class ClickHandler(val target: Any?, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> (target as ChangellyFragment).dismiss()
            1 -> (target as AlertPeriodDialog).onPeriodSelected(AlertPeriod.ONE_DAY)
            2 -> { val dialog = target as ConfirmDialog
                // The confirm action is sent to the PM before dismiss, so a confirming click both
                // reports and closes.
                passTo(Unit, (dialog.presentationModel() as ConfirmPm).confirmAction); dialog.dismiss() }
            3 -> (target as PickerDialog).dismiss()
            4 -> { val sheet = target as OptionSheet; sheet.onOptionClickListener(sheet.option().id()) }
            else -> (target as InfoSheet).dismiss()
        }
    }
}
