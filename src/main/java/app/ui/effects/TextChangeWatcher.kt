/*
 * Adapts TextWatcher to one callback. Only afterTextChanged acts, and the callback's result is
 * ignored.
 */
package app.ui.effects

import android.text.Editable
import android.text.TextWatcher

/** Gives [onChange] the field's text after each change. */
class TextChangeWatcher(private val onChange: (String) -> Any?) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // A null Editable is passed on as an empty string.
        onChange(s?.toString() ?: "")
    }
}
