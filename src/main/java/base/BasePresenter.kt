package base

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import presentation.Presenter
import presentation.PresenterProperty

/**
 * The base of the app's presenters, with the helpers they use on their signals: a signal is a
 * property of Unit, and the helpers below send one Unit into it.
 */
abstract class BasePresenter : Presenter() {

    /** The subscriptions that last as long as the presenter. */
    val presenterDisposables: io.reactivex.rxjava3.disposables.CompositeDisposable
        get() = disposables

    /** The subscriptions of the streams and the updates a presenter starts; they last as long as it. */
    val streamDisposables: io.reactivex.rxjava3.disposables.CompositeDisposable
        get() = disposables

    val updateDisposables: io.reactivex.rxjava3.disposables.CompositeDisposable
        get() = disposables

    val viewModelScope: io.reactivex.rxjava3.disposables.CompositeDisposable
        get() = disposables

    companion object {

        @JvmStatic
        fun emit(target: Consumer<in Unit>) = target.accept(Unit)

        @JvmStatic
        fun <T : Any> emit(target: Consumer<in T>, value: T) = target.accept(value)

        @JvmStatic
        fun emitUnit(target: Consumer<in Unit>) = target.accept(Unit)

        @JvmStatic
        fun fire(target: Consumer<in Unit>) = target.accept(Unit)

        @JvmStatic
        fun signal(target: Consumer<in Unit>) = target.accept(Unit)

        @JvmStatic
        fun trigger(target: Consumer<in Unit>) = target.accept(Unit)

        @JvmStatic
        fun dispatch(target: Consumer<in Unit>) = target.accept(Unit)

        @JvmStatic
        fun notifyGranted(target: Consumer<in Unit>) = target.accept(Unit)

        @JvmStatic
        fun bind(target: Consumer<in Unit>) = target.accept(Unit)

        @JvmStatic
        fun complete(target: Consumer<in Unit>) = target.accept(Unit)

        @JvmStatic
        fun reset(target: Consumer<in Unit>) = target.accept(Unit)

        @JvmStatic
        fun clear(target: Consumer<in Unit>) = target.accept(Unit)

        @JvmStatic
        fun close(target: Consumer<in Unit>) = target.accept(Unit)

        @JvmStatic
        fun closeScreen(target: Consumer<in Unit>) = target.accept(Unit)

        @JvmStatic
        fun resetFocus(target: Consumer<in Unit>) = target.accept(Unit)

        /** Drops the events that wait on [target] for an observer. */
        @JvmStatic
        fun clearPending(target: PresenterProperty<*>) = target.clearPending()

        /** Disposes [subscription] when there is one. */
        @JvmStatic
        fun unsubscribe(subscription: Disposable?) {
            subscription?.dispose()
        }
    }
}
