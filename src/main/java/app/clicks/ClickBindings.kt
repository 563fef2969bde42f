/*
 * Exposes a view's click stream from the extensions' clicks as an object member.
 */
package app.clicks

import android.view.View
import extensions.clicks
import io.reactivex.rxjava3.core.Observable

object ClickBindings {
    /** The clicks on [view]. */
    fun clicks(view: View): Observable<Unit> = view.clicks()
}
