package app.fee

import androidx.lifecycle.Observer
import app.settings.limits.SetLimitsDialog

/**
 * Kind 4: the limit the set-limits view model holds ([SetLimitsDialog.viewModel]'s infoMessage)
 * shown in the dialog's field, the cursor at its end; text the field already shows is left as it is.
 */
class FeeChangeHandler(private val dialog: SetLimitsDialog, val kind: Int) : Observer<String> {
    override fun onChanged(value: String) {
        val field = dialog.binding.etLimit
        if (field.text.toString() != value) {
            field.setText(value)
            field.setSelection(value.length)
        }
    }
}
