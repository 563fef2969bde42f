package extensions

import android.view.View
import io.reactivex.rxjava3.core.Observable

/** The view's clicks; subscribing sets the click listener, disposing removes it. */
fun View.clicks(): Observable<Unit> = Observable.create { emitter ->
    setOnClickListener { emitter.onNext(Unit) }
    emitter.setCancellable { setOnClickListener(null) }
}
