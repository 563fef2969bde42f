/*
 * Inflates the amount-input row and builds a CoinInputBinding from it, checking every required
 * child view before any binding object is created. Lookups run in a fixed order: the amount
 * section and three views inside it, then the input field, then the placeholder section and three
 * views inside it. Before each lookup, an id variable is set to that view's id. When a lookup
 * fails, the thrown NullPointerException names the first missing view, resolved through the view
 * whose subtree was being searched. CoinInputAdapter passes this object to viewBindingBuilder for
 * view type 0.
 */
package app.coin.selector

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.coin.selector.databinding.AmountBinding
import app.coin.selector.databinding.CoinInputBinding
import app.coin.selector.databinding.PlaceholderBinding
import app.ui.viewbinding.ViewBindingUtils

internal object AmountBindingFactory : (LayoutInflater, ViewGroup?, Boolean) -> CoinInputBinding {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): CoinInputBinding {
        // The root is inflated without attaching, so inflate returns the layout root rather than
        // the parent. Attaching happens below only when requested.
        val root = inflater.inflate(2131558672, parent, false)
        if (attachToParent) {
            // When attachToParent is true and parent is null, the !! throws here, before any
            // lookup runs.
            parent!!.addView(root)
        }
        // Id reported in the exception when a required view is missing
        var missingId = 2131361986
        // The amount section is searched for within root, while its children below are searched
        // for within amountView only.
        val amountView = ViewBindingUtils.findChildViewById(2131361986, root)
        if (amountView != null) {
            var amountMissingId = 2131361990
            // The cast is nullable, so a missing view gives null. A view of another type at this
            // id throws ClassCastException instead of the missing-view message.
            val label = ViewBindingUtils.findChildViewById(2131361990, amountView) as TextView?
            if (label != null) {
                amountMissingId = 2131362344
                if ((ViewBindingUtils.findChildViewById(2131362344, amountView) as ImageView?) != null) {
                    amountMissingId = 2131362440
                    val icon = ViewBindingUtils.findChildViewById(2131362440, amountView) as ImageView?
                    if (icon != null) {
                        // The cast to ConstraintLayout throws ClassCastException if the amount
                        // section uses a different layout type.
                        val amount = AmountBinding(icon, label, amountView as ConstraintLayout)
                        // From here on, missingId again tracks lookups made directly under root.
                        missingId = 2131362188
                        val input = ViewBindingUtils.findChildViewById(2131362188, root) as EditText?
                        if (input != null) {
                            missingId = 2131363233
                            val placeholderView = ViewBindingUtils.findChildViewById(2131363233, root)
                            if (placeholderView != null) {
                                // Children of the placeholder section use their own tracking
                                // variable, because their ids are resolved against placeholderView
                                // rather than root.
                                var placeholderMissingId = 2131361987
                                if (ViewBindingUtils.findChildViewById(2131361987, placeholderView) != null) {
                                    placeholderMissingId = 2131362178
                                    if (ViewBindingUtils.findChildViewById(2131362178, placeholderView) != null) {
                                        placeholderMissingId = 2131362345
                                        if ((ViewBindingUtils.findChildViewById(2131362345, placeholderView) as ImageView?) != null) {
                                            // This is reached only after all ten lookups succeed.
                                            // PlaceholderBinding wraps just the placeholder root,
                                            // not its individual children.
                                            return CoinInputBinding(
                                                root as ConstraintLayout,
                                                amount,
                                                input,
                                                PlaceholderBinding(placeholderView as ConstraintLayout)
                                            )
                                        }
                                    }
                                }
                                // For example, if the first two placeholder children exist but
                                // 2131362345 does not, placeholderMissingId was set to that value
                                // just before the failed check, and that view is named here.
                                val resourceName = placeholderView.resources.getResourceName(placeholderMissingId)
                                throw NullPointerException("Missing required view with ID: " + resourceName)
                            }
                        }
                        // This is reached when either the input field or the placeholder section
                        // is missing. missingId then holds 2131362188 or 2131363233 respectively.
                        val resourceName = root.resources.getResourceName(missingId)
                        throw NullPointerException("Missing required view with ID: " + resourceName)
                    }
                }
            }
            // This covers failures among the three amount-section children. The id is resolved
            // through amountView's resources.
            val resourceName = amountView.resources.getResourceName(amountMissingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        val resourceName = root.resources.getResourceName(missingId)
        // This is reached only when the amount section itself is absent, so missingId still holds
        // its initial value.
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
