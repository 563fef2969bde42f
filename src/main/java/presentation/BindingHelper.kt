package presentation

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

/**
 * Binds views and presenters: on the presenter side it makes the properties that take the view's
 * actions; on the view side it sends a view's events into a presenter property (or a presenter's
 * property into the view) for as long as the view is bound.
 */
object BindingHelper {

    // ---------------------------------------------------------------- presenter side

    /** An action of [presenter] whose values run through [chain] (see [Presenter.action]). */
    @JvmStatic
    fun <T : Any> bind(presenter: Presenter, chain: ((Observable<T>) -> Any?)?): PresenterProperty<T> =
        presenter.action(chain)

    @JvmStatic
    fun <T : Any> property(presenter: Presenter, chain: ((Observable<T>) -> Any?)?): PresenterProperty<T> =
        presenter.action(chain)

    @JvmStatic
    fun <T : Any> create(presenter: Presenter, chain: ((Observable<T>) -> Any?)?): PresenterProperty<T> =
        presenter.action(chain)

    @JvmStatic
    fun <T : Any> createProperty(presenter: Presenter, chain: ((Observable<T>) -> Any?)?): PresenterProperty<T> =
        presenter.action(chain)

    @JvmStatic
    fun <T : Any> action(presenter: Presenter, chain: ((Observable<T>) -> Any?)?): PresenterProperty<T> =
        presenter.action(chain)

    // ---------------------------------------------------------------- view side

    /**
     * Sends each value of [source] into [target] until the presenter that owns either of them
     * unbinds from its view.
     */
    @JvmStatic
    fun <T : Any> bind(source: ObservableSource<T>, target: Consumer<in T>): Disposable {
        val disposable = Observable.wrap(source).subscribe({ target.accept(it) }, {})
        val owner = (target as? PresenterProperty<*>)?.presenter ?: (source as? PresenterProperty<*>)?.presenter
        owner?.untilUnbind(disposable)
        return disposable
    }

    @JvmStatic
    fun <T : Any> bindTo(source: ObservableSource<T>, target: Consumer<in T>): Disposable = bind(source, target)

    @JvmStatic
    fun <T : Any> bindText(source: ObservableSource<T>, target: Consumer<in T>): Disposable = bind(source, target)

    @JvmStatic
    fun <T : Any> passTo(source: ObservableSource<T>, target: Consumer<in T>): Disposable = bind(source, target)

    /** Sends [value] into [target] (a view action to its presenter). */
    @JvmStatic
    fun <T : Any> passTo(value: T, target: Consumer<in T>) = target.accept(value)

    @JvmStatic
    fun <T : Any> pass(source: ObservableSource<T>, target: Consumer<in T>): Disposable = bind(source, target)

    @JvmStatic
    fun <T : Any> sendTo(source: ObservableSource<T>, target: Consumer<in T>): Disposable = bind(source, target)

    /** Sends [value] into [target]. */
    @JvmStatic
    fun <T : Any> bindCommand(target: Consumer<in T>, value: T) = target.accept(value)

    @JvmStatic
    fun <T : Any> emit(target: Consumer<in T>, value: T) = target.accept(value)

    @JvmStatic
    fun <T : Any> emit(value: T, target: Consumer<in T>) = target.accept(value)

    @JvmStatic
    fun <T : Any> set(target: Consumer<in T>, value: T) = target.accept(value)

    @JvmStatic
    fun <T : Any> accept(target: Consumer<in T>, value: T) = target.accept(value)

    @JvmStatic
    fun <T : Any> send(target: Consumer<in T>, value: T) = target.accept(value)

    @JvmStatic
    fun <T : Any> post(target: Consumer<in T>, value: T) = target.accept(value)

    @JvmStatic
    fun <T : Any> dispatch(target: Consumer<in T>, value: T) = target.accept(value)

    // ---- wc: a value first, then where it goes
    @JvmStatic
    fun <T : Any> sendTo(value: T, target: Consumer<in T>) = target.accept(value)
    // ---- end of wc

    // ---- trade: a toggle's state sent on
    @JvmStatic
    fun <T : Any> setChecked(target: Consumer<in T>, value: T) = target.accept(value)
    // ---- end of trade
}
