package app.pm

import io.reactivex.rxjava3.core.Observable
import presentation.Presenter
import presentation.PresenterProperty

// The presenter's property builders under the names the rxpm-style presenters import; each one
// makes the same property as the Presenter member of that name (the member is what runs).

fun <T : Any> Presenter.state(initialValue: T? = null): PresenterProperty<T> = stateProperty(initialValue)

fun <T : Any> Presenter.action(chain: ((Observable<T>) -> Any?)? = null): PresenterProperty<T> = actionProperty(chain)

fun <T : Any> Presenter.command(): PresenterProperty<T> = this.command<T>()

/** The values of this property as a plain Observable, for the presenter's own chains. */
fun <T : Any> PresenterProperty<T>.relay(): Observable<T> = hide()
