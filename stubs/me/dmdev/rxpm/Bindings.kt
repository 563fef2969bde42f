// Stand-in for rxpm's binding functions (package me.dmdev.rxpm, not served): the view binds its
// widgets' events to actions and renders states and commands; every binding is disposed when the
// view unbinds from the presentation model. Rendering runs on the main thread.
package me.dmdev.rxpm

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable

infix fun <T : Any> State<T>.bindTo(consumer: (T) -> Unit) {
    with(pm) {
        observable.observeOn(AndroidSchedulers.mainThread()).subscribe { consumer(it) }.untilUnbind()
    }
}

infix fun <T : Any> Command<T>.bindTo(consumer: (T) -> Unit) {
    with(pm) {
        observable.observeOn(AndroidSchedulers.mainThread()).subscribe { consumer(it) }.untilUnbind()
    }
}

/** Passes each value the view emits to the action, until the view unbinds. */
infix fun <T : Any> Observable<T>.bindTo(action: Action<T>) {
    with(action.pm) {
        subscribe(action.relay).untilUnbind()
    }
}

/** Sends one value to the action. */
infix fun <T : Any> T.passTo(action: Action<T>) {
    action.relay.accept(this)
}
