/*
 * Factory selected by an int. 0 returns a function that inflates the fee list layout and wraps its
 * required children in FeeListBinding. Any other value returns a function that builds a progress
 * animator. Both functions take Any arguments and cast them inside, so passing the wrong types
 * throws ClassCastException.
 */
package app.fee

import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.exchange.ui.ProgressUpdateListener
import views.ViewFinder
import app.ui.binding2.FeeListBinding

val FeeViewFactory: (Int) -> (Any, Any) -> Any = { viewId ->
    if (viewId == 0) {
        { inflaterArg: Any, rootArg: Any ->
            val inflater = inflaterArg as LayoutInflater
            val root = rootArg as ViewGroup
            // attachToRoot is false: the view is measured against root but not added to it.
            val view = inflater.inflate(2131558720, root, false)
            // Each required child is looked up in turn, and a missing one throws
            // NullPointerException naming its resource.
            val feeList = ViewFinder.findChild(2131362689, view) as RecyclerView? ?:
                throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(2131362689)}")
            val tvLabelUsd = ViewFinder.findChild(2131362964, view) as TextView? ?:
                throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(2131362964)}")
            val tvLabelFiat = ViewFinder.findChild(2131362975, view) as TextView? ?:
                throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(2131362975)}")
            val tvLabelMax = ViewFinder.findChild(2131363045, view) as TextView? ?:
                throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(2131363045)}")
            val tvLabelMin = ViewFinder.findChild(2131363063, view) as TextView? ?:
                throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(2131363063)}")
            val barrier: View = ViewFinder.findChild(2131363240, view) ?:
                throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(2131363240)}")
            // The root view must be a ConstraintLayout, or the cast throws.
            FeeListBinding(view as ConstraintLayout, feeList, tvLabelUsd, tvLabelFiat, tvLabelMax, tvLabelMin, barrier)
        }
    } else {
        { secondsArg: Any, progressBarArg: Any ->
            val seconds = secondsArg as Long
            val progressBar = progressBarArg as ProgressBar
            // Animates integers from 100 down to 0, passing each frame's value to the progress
            // listener.
            val animator = ValueAnimator.ofInt(100, 0)
            animator.addUpdateListener(ProgressUpdateListener(progressBar))
            // With zero repeats the animator runs once, so the REVERSE mode never takes effect.
            animator.repeatCount = 0
            animator.repeatMode = ValueAnimator.REVERSE
            // The duration is in milliseconds, so 30 seconds gives 30000.
            animator.duration = seconds * 1000L
            animator
        }
    }
}
