/*
 * Handles the fee detail row in the same way as the summary row. Kind 0 inflates the row layout
 * and collects five TextViews and a divider view into an ItemBinding, throwing if any of them is
 * absent. Any other kind defers to FeeDetail.isSameContent. FeeScreenFragment uses kind 0 as the
 * binding factory of its Detail delegate.
 */
package app.fee

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.feeitems.FeeListItem.Detail as FeeDetail
import app.ui.viewbinding.ViewBindingUtils
import app.ui.binding2.ItemBinding

/** Kind 0 inflates the detail row binding; any other kind compares two fee details. */
class DetailRowBindingAndDiff(val kind: Int) : Function2<Any?, Any?, Any> {
    override operator fun invoke(p1: Any?, p2: Any?): Any {
        return when (kind) {
            0 -> {
                val inflater = p1 as LayoutInflater
                val root = p2 as ViewGroup
                val rootView: View = inflater.inflate(2131558719, root, false)
                // Lookups run in a fixed order and stop at the first null; missingId is updated
                // before each one, so the thrown message names exactly the view that was not
                // found.
                var missingId = 2131362964
                val textView1 = ViewBindingUtils.findChildViewById(2131362964, rootView) as TextView?
                if (textView1 != null) {
                    missingId = 2131362970
                    val textView2 = ViewBindingUtils.findChildViewById(2131362970, rootView) as TextView?
                    if (textView2 != null) {
                        missingId = 2131362975
                        val textView3 = ViewBindingUtils.findChildViewById(2131362975, rootView) as TextView?
                        if (textView3 != null) {
                            missingId = 2131363045
                            val textView4 = ViewBindingUtils.findChildViewById(2131363045, rootView) as TextView?
                            if (textView4 != null) {
                                missingId = 2131363063
                                val textView5 = ViewBindingUtils.findChildViewById(2131363063, rootView) as TextView?
                                if (textView5 != null) {
                                    missingId = 2131363240
                                    // The divider is not cast to TextView, so a view of any type
                                    // with this ID is accepted.
                                    val divider = ViewBindingUtils.findChildViewById(2131363240, rootView)
                                    if (divider != null) {
                                        return ItemBinding(
                                            rootView as ConstraintLayout,
                                            textView1,
                                            textView2,
                                            textView3,
                                            textView4,
                                            textView5,
                                            divider
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when some lookup returned null; the method throws rather than
                // returning a partly filled binding.
                throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(missingId))
            }
            else -> {
                val first = p1 as FeeDetail
                val second = p2 as FeeDetail
                // What counts as a content change is decided by FeeDetail itself.
                first.isSameContent(second)
            }
        }
    }
}
