/*
 * Inflates the fee form layout without attaching it to the parent, then checks eight child views
 * in a fixed order before building a FeeBinding. Each lookup must succeed before the next one
 * runs. The first missing view throws NullPointerException naming its resource, and later views
 * are never searched.
 */
package app.fee

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding2.FeeBinding
import app.ui.views.ChildViews

// Inflates the fee form layout and binds its child views; throws if a required view is missing.
class FormBinderInflater : Function2<LayoutInflater, ViewGroup, Any> {
    override fun invoke(inflater: LayoutInflater, p1: ViewGroup): Any {
        // With attachToRoot false the parent only supplies layout parameters; the returned view is
        // not yet attached.
        val a = inflater.inflate(2131558486, p1, false)
        // Lookups with a typed cast fail with ClassCastException, not the missing-view exception,
        // when a view exists but has a different type.
        val u = ChildViews.find(2131362042, a) as ConstraintLayout?
        if (u != null) {
            val editText = ChildViews.find(2131362182, a) as EditText?
            if (editText != null) {
                val feeDetailsTitle = ChildViews.find(2131362943, a) as TextView?
                if (feeDetailsTitle != null) {
                    val t = ChildViews.find(2131362975, a) as TextView?
                    if (t != null) {
                        val feeTitle = ChildViews.find(2131363045, a) as TextView?
                        if (feeTitle != null) {
                            val feeText = ChildViews.find(2131363063, a) as TextView?
                            if (feeText != null) {
                                val divider = ChildViews.find(2131363176, a) as TextView?
                                if (divider != null) {
                                    // timerLayout is taken without a cast, so any View type is
                                    // accepted here.
                                    val timerLayout = ChildViews.find(2131363240, a)
                                    if (timerLayout != null) {
                                        // The inflated root must itself be a ConstraintLayout, or
                                        // this cast throws ClassCastException.
                                        val b = FeeBinding(a as ConstraintLayout, u, editText, feeDetailsTitle, t, feeTitle, divider, timerLayout)
                                        return b
                                    } else {
                                        // The message carries the resource name resolved from the
                                        // id rather than the raw number, so the failing view can
                                        // be identified.
                                        val s = a.resources.getResourceName(2131363240)
                                        throw NullPointerException("Missing required view with ID: ".plus(s))
                                    }
                                } else {
                                    val s = a.resources.getResourceName(2131363176)
                                    throw NullPointerException("Missing required view with ID: ".plus(s))
                                }
                            } else {
                                val s = a.resources.getResourceName(2131363063)
                                throw NullPointerException("Missing required view with ID: ".plus(s))
                            }
                        } else {
                            val s = a.resources.getResourceName(2131363045)
                            throw NullPointerException("Missing required view with ID: ".plus(s))
                        }
                    } else {
                        val s = a.resources.getResourceName(2131362975)
                        throw NullPointerException("Missing required view with ID: ".plus(s))
                    }
                } else {
                    val s = a.resources.getResourceName(2131362943)
                    throw NullPointerException("Missing required view with ID: ".plus(s))
                }
            } else {
                val s = a.resources.getResourceName(2131362182)
                throw NullPointerException("Missing required view with ID: ".plus(s))
            }
        } else {
            val s = a.resources.getResourceName(2131362042)
            throw NullPointerException("Missing required view with ID: ".plus(s))
        }
    }
}
