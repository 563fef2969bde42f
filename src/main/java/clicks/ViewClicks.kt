package clicks

import android.view.View
import extensions.FragmentExtensions
import io.reactivex.rxjava3.core.Observable

/** A view's clicks as a stream (see [FragmentExtensions.clicks]). */
object ViewClicks {
    @JvmStatic
    fun clicks(view: View): Observable<Unit> = FragmentExtensions.clicks(view)
}
