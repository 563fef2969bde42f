package app.ui.input

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import io.reactivex.rxjava3.functions.Consumer
import presentation.PresenterProperty

/** Two-way binding of a text field to a presenter's text state. */
object TextInputBinder {

    /**
     * Shows the current value of [text] in [input] and passes each edit of [input] to [text]; the
     * watcher goes when the presenter unbinds.
     */
    @JvmStatic
    fun bind(text: PresenterProperty<String>, input: EditText) {
        val current = text.value
        if (current != null && current != input.text.toString()) input.setText(current)
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val value = s?.toString() ?: ""
                if (value != text.value) (text as Consumer<String>).accept(value)
            }
        }
        input.addTextChangedListener(watcher)
        text.presenter?.untilUnbind(io.reactivex.rxjava3.disposables.Disposable.fromAction {
            input.removeTextChangedListener(watcher)
        })
    }
}
