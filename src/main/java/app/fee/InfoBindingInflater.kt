/*
 * Inflates the info layout without attaching it to root, finds two required text views and wraps
 * them with the root in InfoBinding. A missing view throws NullPointerException naming its
 * resource, and a root that is not a ConstraintLayout throws ClassCastException.
 */
package app.fee

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import views.ViewFinder
import app.ui.binding2.InfoBinding

val InfoBindingInflater: (LayoutInflater, ViewGroup) -> InfoBinding = { inflater, root ->
    val view = inflater.inflate(2131558722, root, false)
    val feeInfoLabel = ViewFinder.findChild(2131363006, view) as TextView? ?:
        throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(2131363006)}")
    val feeInfoTextView = ViewFinder.findChild(2131363178, view) as TextView? ?:
        throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(2131363178)}")
    InfoBinding(view as ConstraintLayout, feeInfoLabel, feeInfoTextView)
}
