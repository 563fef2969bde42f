package app.ui.amount

import android.widget.EditText

/** An amount field that a clear button empties: its [input] (null while it has no view) and [reset], which puts it back to its start. */
interface AmountField {
    val input: EditText?

    fun reset()
}
