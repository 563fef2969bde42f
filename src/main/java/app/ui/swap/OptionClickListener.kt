/*
 * Serves two click cases, chosen by kind. Kind 0 passes a suggestion's text to the owner's prompt
 * listener. Any other kind passes a picker entry's id to the owner's item click handler. owner and
 * payload must match the kind, or the casts throw.
 */
package app.ui.swap

import android.view.View
import app.exchange.options.ExchangePrompt
import app.picker.PickerEntry
import app.ui.picker.PickerItemModel

class OptionClickListener(private val kind: Int, private val owner: Any, private val payload: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val listener = (owner as ExchangeSwapInputModel).onPromptClickListener
                listener.invoke((payload as ExchangePrompt.Suggestion).text)
            }
            else -> {
                (owner as PickerItemModel).onItemClick.invoke((payload as PickerEntry.Item).id)
            }
        }
    }
}
