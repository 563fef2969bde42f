// Stand-in for the rxpm presentation-model library under its minified names (package Qp): i_2 is
// the presentation model, j_2/a_2/c_2 its State/Action/Command, and k_2, d_2, b_2 the state,
// command and action helpers. They are the me.dmdev.rxpm stand-in (stubs/me/dmdev/rxpm) under
// the names the app's code calls.
package Qp

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.Consumer
import me.dmdev.rxpm.Action
import me.dmdev.rxpm.Command
import me.dmdev.rxpm.PresentationModel
import me.dmdev.rxpm.State

typealias j_2<T> = State<T>
typealias a_2<T> = Action<T>
typealias c_2<T> = Command<T>

/**
 * The presentation model with its lifecycle callbacks under their minified names: h on create,
 * i on bind, j on unbind, l on resume. a_6 holds the subscriptions of one binding and is cleared
 * when the view unbinds.
 */
abstract class i_2 : PresentationModel() {

    val a_6 = CompositeDisposable()

    protected open fun h() {}

    protected open fun i() {}

    protected open fun j() {}

    protected open fun l() {}

    override fun onCreate() = h()

    override fun onBind() = i()

    override fun onUnbind() {
        a_6.clear()
        j()
    }

    override fun onResume() = l()

    companion object {
        @JvmStatic
        fun <T : Any> b(state: State<T>, value: T) = state.relay.accept(value)

        @JvmStatic
        fun <T : Any> b(action: Action<T>, value: T) = action.relay.accept(value)

        @JvmStatic
        fun <T : Any> b(command: Command<T>, value: T) = command.relay.accept(value)

        @JvmStatic
        fun <T : Any> c(command: Command<T>, value: T) = command.relay.accept(value)

        @JvmStatic
        fun <T : Any> c(action: Action<T>, value: T) = action.relay.accept(value)

        @JvmStatic
        fun <T : Any> d(state: State<T>, value: T) = state.relay.accept(value)

        @JvmStatic
        fun <T : Any> d(command: Command<T>, value: T) = command.relay.accept(value)

        @JvmStatic
        fun <T : Any> g(action: Action<T>): Observable<T> = action.observable

        @JvmStatic
        fun <T : Any> g(state: State<T>): Observable<T> = state.observable

        // -- dupcur: the properties of the app's presenters (base.BasePresenter) and their input controls' text
        @JvmStatic
        fun <T : Any> b(target: Consumer<in T>, value: T) = target.accept(value)

        @JvmStatic
        fun <T : Any> g(source: Observable<T>): Observable<T> = source

        @JvmStatic
        fun <T : Any> c(target: presentation.PresenterProperty<T>, value: T) = target.accept(value)

        @JvmStatic
        fun <T : Any> c(target: Consumer<in T>, value: T) = target.accept(value)
        // -- end dupcur
    }
}
