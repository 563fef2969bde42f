package pm

import android.widget.EditText
import com.jakewharton.rxbinding4.widget.textChanges
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer
import presentation.Presenter
import presentation.PresenterProperty
import presentation.observe

// The presenter property builders and view bindings under the names the pm-style screens import;
// each does what the presentation package's function of that name does.

fun <T : Any> Presenter.state(initialValue: T? = null): PresenterProperty<T> = stateProperty(initialValue)

fun <T : Any> Presenter.action(chain: ((Observable<T>) -> Any?)? = null): PresenterProperty<T> = actionProperty(chain)

/** Renders each value of this state with [consumer] while the view is bound. */
infix fun <T : Any> PresenterProperty<T>.bindTo(consumer: (T) -> Any?) = observe(Consumer { consumer(it) })

/** Passes what this view stream emits into the presenter's [target] property while the view is bound. */
infix fun <T : Any> Observable<out T>.bindTo(target: PresenterProperty<T>) {
    val disposable = subscribe { target.accept(it) }
    target.presenter?.untilUnbind(disposable)
}

/** Passes the text of [editText], its current one first and then each edit, into this property while the view is bound. */
infix fun PresenterProperty<in String>.bindTo(editText: EditText) {
    val disposable = editText.textChanges().subscribe { accept(it.toString()) }
    presenter?.untilUnbind(disposable)
}

/** Sends this value into the presenter's [target] property. */
infix fun <T : Any> T.passTo(target: Consumer<in T>) = target.accept(this)
