package app.ui.viewbinding

import android.view.View
import androidx.viewbinding.ViewBindings

/** Helpers of the hand-written view bindings. */
object ViewBindingUtils {

    /** The view with [id] among the descendants of [root] (root itself excluded), or null. */
    @JvmStatic
    fun findChildViewById(id: Int, root: View): View? = ViewBindings.findChildViewById(root, id)
}
