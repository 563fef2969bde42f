package home

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import presentation.Presenter

/**
 * Hands each value of [source] to [render] on the main thread while this presenter's view is
 * bound (the subscription ends when the view unbinds).
 */
fun <T : Any> Presenter.renderWhileBound(source: Observable<T>, render: (T) -> Unit) {
    untilUnbind(source.observeOn(AndroidSchedulers.mainThread()).subscribe { render(it) })
}
