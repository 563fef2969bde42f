package base

import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * Base of the presentation models built on the rxpm helpers: [disposables] holds the
 * subscriptions a model starts when the view binds and is cleared when the view unbinds.
 */
abstract class BasePm : Qp.i_2() {

    val disposables: CompositeDisposable get() = a_6
}
