/*
 * A single click listener that serves three kinds of target, chosen by kind, and casts target to
 * the type each handler needs. Kind 0 calls onEditClick(true) on a LimitsFragment's view model,
 * kind 1 runs an ActionItem's onClick, and any other kind pastes clipboard text into an
 * EditAddressView. A kind paired with a target of the wrong type throws ClassCastException on the
 * click.
 */
package app.ui.send

import action.ActionItem
import android.content.ClipboardManager
import android.view.View
import android.widget.TextView
import io.noone.androidwallet.ui.send.view.EditAddressView
import io.noone.androidwallet.ui.settings.limits.LimitsFragment

class ViewClickDispatcher(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> (target as LimitsFragment).viewModel.onEditClick(true)
            1 -> (target as ActionItem).onClick.invoke()
            else -> {
                // Pastes the clipboard text into the address field and moves the cursor to its end
                val editAddressView = target as EditAddressView
                val textView: TextView = editAddressView.etAddress
                val clipboard = editAddressView.context.getSystemService("clipboard") as? ClipboardManager
                var result = ""
                // Only HTML or plain-text clips are read. A missing clipboard service or any other
                // clip type leaves result empty, so the field is still overwritten.
                if (clipboard != null && ((clipboard.primaryClipDescription?.hasMimeType("text/html") == true || clipboard.primaryClipDescription?.hasMimeType("text/plain") == true))) {
                    // Reads only the first clip item, and a null text becomes an empty string.
                    result = clipboard.primaryClip?.getItemAt(0)?.text?.toString()?.let { it.trim().toString() } ?: ""
                }
                textView.text = result
                editAddressView.etAddress.setSelection(editAddressView.etAddress.text.length)
            }
        }
    }
}
