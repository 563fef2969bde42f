package views

import android.view.View
import android.view.ViewGroup

/**
 * Looks up the views a hand-written view binding needs: the view with [id] among the children of
 * [rootView] (the root itself is not matched, as in a generated binding's bind()).
 */
object ViewFinder {

    @JvmStatic
    fun find(id: Int, rootView: View): View? {
        if (rootView !is ViewGroup) return null
        for (i in 0 until rootView.childCount) {
            val found = rootView.getChildAt(i).findViewById<View>(id)
            if (found != null) return found
        }
        return null
    }

    @JvmStatic
    fun findChild(id: Int, rootView: View): View? = find(id, rootView)

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T : View> findChildView(id: Int, rootView: View): T? = find(id, rootView) as T?
}
