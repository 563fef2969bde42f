package widgets

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import app.pm.widget.InputControl
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

/**
 * Binds the control to [editText] while the presenter's view is bound: the field shows the
 * control's text, and what the user types goes into the control.
 */
infix fun InputControl.bind(editText: EditText) {
    val watcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            val value = s?.toString() ?: ""
            if (value != currentText) setText(value)
        }
    }
    editText.addTextChangedListener(watcher)
    val shown = text.observeOn(AndroidSchedulers.mainThread()).subscribe { value ->
        if (editText.text.toString() != value) {
            editText.setText(value)
            editText.setSelection(editText.text.length)
        }
    }
    presenter.untilUnbind(shown)
    presenter.untilUnbind(io.reactivex.rxjava3.disposables.Disposable.fromAction {
        editText.removeTextChangedListener(watcher)
    })
}
