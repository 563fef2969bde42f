/*
 * Provides two callbacks for the fee summary row, selected by kind. Kind 0 inflates the row layout
 * into a parent without attaching it and builds an ItemFeeSummaryBinding, throwing if any required
 * view is absent. Any other kind reports whether two FeeOptionsState entries hold the same
 * displayed values. FeeScreenFragment passes kind 0 as the binding factory of its Summary
 * delegate.
 */
package app.fee

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.feeoptions.FeeOptionsState
import app.ui.viewbinding.ViewBindingUtils
import io.noone.androidwallet.databinding.ItemFeeSummaryBinding

/** Kind 0 inflates the summary row binding; any other kind compares two fee option entries. */
class BindingAndDiffCallback(val kind: Int) : Function2<Any?, Any?, Any> {
    override operator fun invoke(p1: Any?, p2: Any?): Any {
        return when (kind) {
            0 -> {
                val inflater = p1 as LayoutInflater
                val root = p2 as ViewGroup
                // attachToRoot is false, so the RecyclerView attaches the row itself while the
                // parent still supplies layout params.
                val rootView: View = inflater.inflate(2131558484, root, false)
                // missingId is set to each ID just before that ID is looked up, so when a lookup
                // returns null the exception below names that exact view.
                var missingId = 2131362944
                if ((ViewBindingUtils.findChildViewById(2131362944, rootView) as TextView?) != null) {
                    missingId = 2131362949
                    if ((ViewBindingUtils.findChildViewById(2131362949, rootView) as TextView?) != null) {
                        missingId = 2131363040
                        if ((ViewBindingUtils.findChildViewById(2131363040, rootView) as TextView?) != null) {
                            missingId = 2131363041
                            // Every listed ID must resolve to a view, but only three of the found
                            // TextViews are kept and passed to the binding; the others are checked
                            // for presence only.
                            val textView1 = ViewBindingUtils.findChildViewById(2131363041, rootView) as TextView?
                            if (textView1 != null) {
                                missingId = 2131363054
                                if ((ViewBindingUtils.findChildViewById(2131363054, rootView) as TextView?) != null) {
                                    missingId = 2131363055
                                    val textView2 = ViewBindingUtils.findChildViewById(2131363055, rootView) as TextView?
                                    if (textView2 != null) {
                                        missingId = 2131363154
                                        if ((ViewBindingUtils.findChildViewById(2131363154, rootView) as TextView?) != null) {
                                            missingId = 2131363170
                                            val textView3 = ViewBindingUtils.findChildViewById(2131363170, rootView) as TextView?
                                            if (textView3 != null) {
                                                missingId = 2131363241
                                                if (ViewBindingUtils.findChildViewById(2131363241, rootView) != null) {
                                                    return ItemFeeSummaryBinding(
                                                        rootView as ConstraintLayout,
                                                        textView1,
                                                        textView2,
                                                        textView3
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached as soon as any lookup returns null. For example, if the third lookup
                // fails, missingId still holds the third ID, and getResourceName turns it into a
                // readable name for the message.
                throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(missingId))
            }
            else -> {
                val oldItem = p1 as FeeOptionsState.Entry
                val newItem = p2 as FeeOptionsState.Entry
                // Only these four fields are compared, so two entries that differ in any other
                // property still count as equal.
                oldItem.title == newItem.title && oldItem.subtitle == newItem.subtitle &&
                    oldItem.position == newItem.position && oldItem.selected == newItem.selected
            }
        }
    }
}
