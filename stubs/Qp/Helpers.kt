// Stand-in for the rxpm helpers under their minified names (package Qp); each calls the
// me.dmdev.rxpm stand-in. k_2: states, d_2: commands, b_2: actions; the top-level a, b, e and g
// are the presentation model's own factories and accessors.
package Qp

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer
import me.dmdev.rxpm.Action
import me.dmdev.rxpm.Command
import me.dmdev.rxpm.DiffByEquals
import me.dmdev.rxpm.DiffStrategy
import me.dmdev.rxpm.PresentationModel
import me.dmdev.rxpm.State
import me.dmdev.rxpm.action
import me.dmdev.rxpm.bindTo
import me.dmdev.rxpm.command
import me.dmdev.rxpm.passTo
import me.dmdev.rxpm.state
import presentation.Presenter
import presentation.PresenterProperty
import presentation.bindTo
import presentation.observe
import presentation.observeEvents

object k_2 {
    /** Renders the state in the view until it unbinds. */
    @JvmStatic
    fun <T : Any> a(state: State<T>, consumer: (T) -> Any?) = state bindTo { consumer(it) }

    /** A new state; bit 2 of mask leaves the diff strategy at its default (equal values dropped). */
    @JvmStatic
    fun <T : Any> b(pm: PresentationModel, initialValue: T?, diffStrategy: DiffStrategy<T>?, mask: Int): State<T> =
        pm.state(initialValue, if (mask and 2 != 0) DiffByEquals else diffStrategy)

    // -- dupcur: the same for the app's presenters (base.BasePresenter), whose states take no diff strategy
    @JvmStatic
    fun <T : Any> a(state: PresenterProperty<T>, consumer: (T) -> Any?) = state observe { consumer(it) }

    @JvmStatic
    fun <T : Any> b(pm: Presenter, initialValue: T?, diffStrategy: Nothing?, mask: Int): PresenterProperty<T> =
        pm.state(initialValue)
    // -- end dupcur
}

object d_2 {
    /** Handles the command in the view until it unbinds. */
    @JvmStatic
    fun <T : Any> a(command: Command<T>, consumer: (T) -> Any?) = command bindTo { consumer(it) }

    @JvmStatic
    fun <T : Any> b(pm: PresentationModel): Command<T> = pm.command()

    // -- dupcur: the same for the app's presenters (base.BasePresenter)
    @JvmStatic
    fun <T : Any> a(command: PresenterProperty<T>, consumer: (T) -> Any?) = command observeEvents { consumer(it) }

    @JvmStatic
    fun <T : Any> b(pm: Presenter): PresenterProperty<T> = pm.command()
    // -- end dupcur
}

object b_2 {
    @JvmStatic
    fun <T : Any> a(pm: PresentationModel, actionChain: (Observable<T>.() -> Observable<*>)?): Action<T> =
        pm.action(actionChain)

    /** Passes the view's events to the action until the view unbinds. */
    @JvmStatic
    fun <T : Any> b(events: Observable<T>, action: Action<T>) = events bindTo action

    // -- dupcur: the same for the app's presenters (base.BasePresenter)
    @JvmStatic
    fun <T : Any> a(pm: Presenter, actionChain: (Observable<T>.() -> Observable<*>)?): PresenterProperty<T> =
        pm.action(actionChain?.let { chain -> { actions: Observable<T> -> actions.chain() } })

    @JvmStatic
    fun <T : Any> b(events: Observable<T>, action: PresenterProperty<T>) = events bindTo action
    // -- end dupcur

    @JvmStatic
    fun <T : Any> c(action: Action<T>, value: T) = value passTo action

    // -- home: the same for the app's presenters (base.BasePresenter)
    @JvmStatic
    fun <T : Any> c(action: PresenterProperty<T>, value: T) = action.accept(value)
    // -- end home

    @JvmStatic
    fun <T : Any> d(value: T, action: Action<T>) = value passTo action

    // -- approve: the same for the app's presenters (base.BasePresenter)
    @JvmStatic
    fun <T : Any> d(value: T, action: PresenterProperty<T>) = action.accept(value)
    // -- end approve
}

fun <T : Any> PresentationModel.a(actionChain: (Observable<T>.() -> Observable<*>)?): Action<T> = action(actionChain)

fun <T : Any> PresentationModel.b(initialValue: T): State<T> = state(initialValue)

fun <T : Any> PresentationModel.b(): Command<T> = command()

fun <T : Any> e(state: State<T>): Consumer<T> = state.relay

fun <T : Any> g(action: Action<T>): Observable<T> = action.observable
