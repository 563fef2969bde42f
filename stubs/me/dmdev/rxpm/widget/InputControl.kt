// Stand-in for rxpm's InputControl (package me.dmdev.rxpm.widget, not served): the text of an
// input field kept in the presentation model. The view's edits come in through textChanges, pass
// the formatter and become text; text set by the model is shown in the bound field.
package me.dmdev.rxpm.widget

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import me.dmdev.rxpm.Action
import me.dmdev.rxpm.PresentationModel
import me.dmdev.rxpm.State
import me.dmdev.rxpm.action
import me.dmdev.rxpm.state

class InputControl internal constructor(
    internal val pm: PresentationModel,
    initialText: String,
    formatter: ((String) -> String)?,
) {
    val text: State<String> = pm.state(initialText)
    val textChanges: Action<String> = pm.action()

    init {
        with(pm) {
            textChanges.observable
                .map { formatter?.invoke(it) ?: it }
                .subscribe(text.relay)
                .untilDestroy()
        }
    }
}

fun PresentationModel.inputControl(
    initialText: String = "",
    formatter: ((String) -> String)? = { it },
): InputControl = InputControl(this, initialText, formatter)

/** Shows the control's text in the field and sends the user's edits back, until the view unbinds. */
infix fun InputControl.bindTo(editText: EditText) {
    // the model's own text, set in the field, is not sent back as an edit: an older text still on its way
    // to the field would otherwise come back and chase the newer one for ever
    var settingText = false
    with(pm) {
        text.observable
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { value ->
                if (editText.text.toString() != value) {
                    settingText = true
                    editText.setText(value)
                    editText.setSelection(editText.text.length)
                    settingText = false
                }
            }
            .untilUnbind()
        Observable.create<String> { emitter ->
            val watcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    if (!settingText) emitter.onNext(s?.toString() ?: "")
                }
            }
            editText.addTextChangedListener(watcher)
            emitter.setCancellable { editText.removeTextChangedListener(watcher) }
        }
            .subscribe(textChanges.relay)
            .untilUnbind()
    }
}
