package textbinding

import android.widget.EditText
import app.pm.widget.InputControl
import widgets.bind

/** Binds a presenter's input control to a text field (see [InputControl.bind]). */
object TextBinder {
    @JvmStatic
    fun bind(control: InputControl, editText: EditText) = control bind editText
}
