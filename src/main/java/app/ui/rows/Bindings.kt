package app.ui.rows

import android.view.View
import io.reactivex.rxjava3.core.Observable
import presentation.Presenter

/** Hands each value of [property] to [render] until the view unbinds from this presenter. */
fun <T : Any> Presenter.show(property: Observable<T>, render: (T) -> Unit) {
    untilUnbind(property.subscribe { render(it) })
}

/** Shows the view when [visible], else takes it out of the layout. */
fun View.visibleIf(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}
