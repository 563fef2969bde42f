// Stand-in for rxpm's Command (package me.dmdev.rxpm, not served): a one-off event from the
// presentation model to the view. Values sent while no view is bound wait and reach the next view
// that binds (the oldest dropped first when bufferSize is set and exceeded).
package me.dmdev.rxpm

import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer

class Command<T : Any> internal constructor(
    internal val pm: PresentationModel,
    private val bufferSize: Int?,
) {
    private val live = PublishRelay.create<T>()
    private val pending = ArrayDeque<T>()
    private var observers = 0

    internal val relay: Consumer<T> = Consumer { value ->
        val deliver = synchronized(pending) {
            if (observers > 0) {
                true
            } else {
                pending.addLast(value)
                if (bufferSize != null) while (pending.size > bufferSize) pending.removeFirst()
                false
            }
        }
        if (deliver) live.accept(value)
    }

    val observable: Observable<T> = Observable.create<T> { emitter ->
        val waiting = synchronized(pending) {
            observers++
            ArrayList(pending).also { pending.clear() }
        }
        val subscription = live.subscribe(emitter::onNext)
        emitter.setCancellable {
            subscription.dispose()
            synchronized(pending) { observers-- }
        }
        waiting.forEach(emitter::onNext)
    }
}

fun <T : Any> PresentationModel.command(bufferSize: Int? = null): Command<T> = Command(this, bufferSize)
