package pm

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer
import presentation.PresenterProperty

/** Puts values into a presenter's states and commands, and reads its actions. */
object PmRelays {

    /** Sets [value] as the new value of the state (or text) [target]. */
    @JvmStatic
    fun <T : Any> accept(target: Consumer<in T>, value: T) = target.accept(value)

    /** Sends [value] through the command [target] to the view. */
    @JvmStatic
    fun <T : Any> send(target: Consumer<in T>, value: T) = target.accept(value)

    /** The values the view passes into the action [action]. */
    @JvmStatic
    fun <T : Any> observe(action: PresenterProperty<T>): Observable<T> = action.hide()
}
