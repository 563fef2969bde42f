package app.pm.widget

import com.jakewharton.rxrelay3.BehaviorRelay
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer
import presentation.Presenter

/**
 * The text of an input field, kept in the presenter: the view's edits and the presenter's own
 * changes both go into [text]; [textChanges] gives the current text first, then each change.
 */
class InputControl internal constructor(val presenter: Presenter, initialText: String) {

    val text: BehaviorRelay<String> = BehaviorRelay.createDefault(initialText)

    /** The current text, then every new one (repeats dropped). */
    fun textChanges(): Observable<String> = text.hide().distinctUntilChanged()

    /** Takes new texts from the presenter's own streams; a bound field shows them. */
    val textUpdates: Consumer<String> get() = text

    /** Sets the text; a bound field shows it. */
    fun setText(value: String) = text.accept(value)

    val currentText: String
        get() = text.value ?: ""
}

/** An input control of this presenter, starting with [initialText]. */
fun Presenter.inputControl(initialText: String = ""): InputControl = InputControl(this, initialText)
