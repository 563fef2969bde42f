package views

import android.view.View

/**
 * The lookups of hand-written view bindings under the names their callers use; each finds the
 * view with the id among the children of the root, as [ViewFinder.find] does.
 */
object ViewLookup {

    @JvmStatic
    fun findChild(id: Int, rootView: View): View? = ViewFinder.find(id, rootView)

    @JvmStatic
    fun findById(id: Int, rootView: View): View? = ViewFinder.find(id, rootView)

    @JvmStatic
    fun findView(id: Int, rootView: View): View? = ViewFinder.find(id, rootView)

    @JvmStatic
    fun findChildViewById(id: Int, rootView: View): View? = ViewFinder.find(id, rootView)
}
