/*
 * Inflates the option item layout without attaching it, requires two TextViews in order, and wraps
 * them with the root in a FeeOptionBinding. The first missing view throws NullPointerException
 * carrying its resource name, and the second one is then not searched.
 */
package app.fee

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding2.FeeOptionBinding
import app.ui.views.ChildViews

// Inflates the item layout and binds its child views; throws if a required view is missing.
class ViewBinderInflater : Function2<LayoutInflater, ViewGroup, Any> {
    override fun invoke(inflater: LayoutInflater, p1: ViewGroup): Any {
        val a = inflater.inflate(2131558721, p1, false)
        val u = ChildViews.find(2131363006, a) as TextView?
        if (u != null) {
            val t = ChildViews.find(2131363178, a) as TextView?
            if (t != null) {
                // A root that is not a ConstraintLayout fails this cast with ClassCastException.
                val b = FeeOptionBinding(a as ConstraintLayout, u, t)
                return b
            } else {
                val s = a.resources.getResourceName(2131363178)
                throw NullPointerException("Missing required view with ID: ".plus(s))
            }
        } else {
            val s = a.resources.getResourceName(2131363006)
            throw NullPointerException("Missing required view with ID: ".plus(s))
        }
    }
}
