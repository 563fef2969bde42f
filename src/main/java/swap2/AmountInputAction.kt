package swap2

import app.settings.limits.SetLimitsDialog

/**
 * Kind 5: the text typed into the set-limits dialog's field. At most two digits after the point
 * are kept ("12.345" becomes "12.34"); the text becomes the view model's limit (infoMessage), and
 * Save is enabled only while it is not blank.
 */
class AmountInputAction(private val dialog: SetLimitsDialog, val kind: Int) : (String) -> Unit {
    override fun invoke(input: String) {
        val parts = input.split(".")
        val fraction = parts.getOrNull(1)
        val formatted = if (fraction != null) "${parts[0]}.${fraction.take(2)}" else input
        dialog.viewModel.infoMessage.value = formatted
        dialog.binding.btnSave.isEnabled = formatted.isNotBlank()
    }
}
