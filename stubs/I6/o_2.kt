// Stand-in for the minified relay helper I6.o_2 that the send flow calls: d reads a relay as a
// read-only Observable (the relay is passed twice; the second argument is the one read), as the
// app's streams.Streams.observe does.
package I6

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource

object o_2 {

    @JvmStatic
    fun <T : Any> d(relay: ObservableSource<T>, source: ObservableSource<T>): Observable<T> =
        (if (source is Observable<T>) source else Observable.wrap(source)).hide()
}
