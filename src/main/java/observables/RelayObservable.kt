package observables

import com.jakewharton.rxrelay3.Relay
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer

/** The values of [relay], as a plain Observable (its subscribers cannot push into it). */
class RelayObservable<T : Any>(private val relay: Relay<T>) : Observable<T>() {
    override fun subscribeActual(observer: Observer<in T>) {
        relay.subscribe(observer)
    }
}
