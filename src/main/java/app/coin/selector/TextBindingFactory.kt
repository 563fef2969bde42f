/*
 * Inflates the single-text row used for CoinInputAdapter's view type 1 and wraps its root and one
 * required TextView in a TextBinding. A missing TextView throws NullPointerException naming the
 * absent view.
 */
package app.coin.selector

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.coin.selector.databinding.TextBinding
import app.ui.viewbinding.ViewBindingUtils

internal object TextBindingFactory : (LayoutInflater, ViewGroup?, Boolean) -> TextBinding {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): TextBinding {
        // The root is inflated detached and attached below only when requested. A null parent with
        // attachToParent set to true throws at the !!.
        val root = inflater.inflate(2131558677, parent, false)
        if (attachToParent) {
            parent!!.addView(root)
        }
        // A view of another type at this id throws ClassCastException rather than reaching the
        // null check.
        val text = ViewBindingUtils.findChildViewById(2131363145, root) as TextView?
        if (text == null) {
            val resourceName = root.resources.getResourceName(2131363145)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        // The root cast throws ClassCastException if the layout root is not a ConstraintLayout.
        return TextBinding(root as ConstraintLayout, text)
    }
}
