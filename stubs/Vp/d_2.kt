// Stand-in for rxpm's input-control helpers under their minified name (package Vp); they call
// the me.dmdev.rxpm.widget stand-in.
package Vp

import android.widget.EditText
import me.dmdev.rxpm.PresentationModel
import me.dmdev.rxpm.widget.InputControl
import me.dmdev.rxpm.widget.bindTo
import me.dmdev.rxpm.widget.inputControl
import presentation.Presenter
import widgets.bind
import app.pm.widget.inputControl as presenterInputControl

object d_2 {
    /** Binds the control to the field until the view unbinds. */
    @JvmStatic
    fun a(control: InputControl, editText: EditText) = control bindTo editText

    /** A new input control; bit 1 of mask leaves the initial text empty, bit 2 the formatter as is. */
    @JvmStatic
    fun b(pm: PresentationModel, initialText: String?, formatter: ((String) -> String)?, mask: Int): InputControl =
        pm.inputControl(
            if (mask and 1 != 0) "" else initialText ?: "",
            if (mask and 2 != 0) { text -> text } else formatter,
        )

    // -- dupcur: the same for the app's presenters (base.BasePresenter), whose input controls keep the text as typed
    @JvmStatic
    fun a(control: app.pm.widget.InputControl, editText: EditText) = control bind editText

    @JvmStatic
    fun b(pm: Presenter, initialText: String?, formatter: Nothing?, mask: Int): app.pm.widget.InputControl =
        pm.presenterInputControl(if (mask and 1 != 0) "" else initialText ?: "")
    // -- end dupcur
}
