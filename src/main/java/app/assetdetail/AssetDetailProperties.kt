package app.assetdetail

import app.events2.ScreenEvent
import io.reactivex.rxjava3.core.Observable
import java.util.WeakHashMap
import presentation.PresenterProperty

/** A state of the asset screen: keeps its latest value for the view. */
typealias State<T> = PresenterProperty<T>

/** A one-off command to the asset screen's view. */
typealias Command<T> = PresenterProperty<T>

/** An input of the asset screen's view; its values are read with [observe] as the type sent. */
typealias Action = PresenterProperty<Any>

fun <T : Any> State<T>.update(value: T) = accept(value)

fun Action.trigger(value: Any) = accept(value)

@Suppress("UNCHECKED_CAST")
fun <T : Any> Action.observe(): Observable<T> = this as Observable<T>

/** The screen events of one asset screen: navigation and messages its view handles. */
class ScreenEventStream(val relay: PresenterProperty<ScreenEvent>) {
    fun emit(event: ScreenEvent) = relay.accept(event)
}

private val screenEventStreams = WeakHashMap<AssetDetailViewModel, ScreenEventStream>()

/** One stream a view model, a command of that view model, made when first asked for. */
val AssetDetailViewModel.screenEvents: ScreenEventStream
    get() = synchronized(screenEventStreams) {
        screenEventStreams.getOrPut(this) { ScreenEventStream(command()) }
    }
