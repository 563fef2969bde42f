package app.internal

import android.view.View
import views.ViewFinder

/**
 * findChildViewById with the id first, as the hand-written bindings call it: the view with the
 * id among the children of the root (see [ViewFinder.find]).
 */
object ViewBindings {

    @JvmStatic
    fun findChildViewById(id: Int, rootView: View): View? = ViewFinder.find(id, rootView)
}
