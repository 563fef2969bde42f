package textbinding

import android.widget.EditText
import androidx.core.widget.doAfterTextChanged
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import app.pm.widget.InputControl
import widgets.bind

/** Binds a presenter's input control to a text field (see [InputControl.bind]). */
object TextBinder {
    @JvmStatic
    fun bind(control: InputControl, editText: EditText) = control bind editText

    /** Binds a send form's field [control] to [editText] while the view is bound: typed text goes in, the field's text is shown. */
    @JvmStatic
    fun bind(control: form.InputControl, editText: EditText) {
        val watcher = editText.doAfterTextChanged { typed ->
            val value = typed?.toString().orEmpty()
            if (value != control.text.value) control.textChanges.accept(value)
        }
        val shown = control.text.observeOn(AndroidSchedulers.mainThread()).subscribe { value ->
            if (editText.text.toString() != value) {
                editText.setText(value)
                editText.setSelection(editText.text.length)
            }
        }
        control.text.presenter?.untilUnbind(shown)
        control.text.presenter?.untilUnbind(io.reactivex.rxjava3.disposables.Disposable.fromAction { editText.removeTextChangedListener(watcher) })
    }
}
