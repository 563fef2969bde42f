package presentation

import io.reactivex.rxjava3.core.Observable

/** An action of this presenter's view (see [Presenter.action]). */
fun <T : Any> Presenter.action(chain: ((Observable<T>) -> Any?)?): PresenterProperty<T> =
    BindingHelper.action(this, chain)

/** Sends one signal (a [Unit]) into this property. */
fun PresenterProperty<Unit>.send() = accept(Unit)
