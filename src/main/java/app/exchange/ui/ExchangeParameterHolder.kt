/*
 * Builds the parameter row's `ExchangeParameterBinding` by looking up its required child views one
 * by one. The lookup stops at the first view that is missing, and `id` is left holding that view's
 * id for the error message. The root view must be a `ConstraintLayout`.
 */
package app.exchange.ui

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import app.R
import app.databinding.ExchangeParameterBinding
import app.ui.epoxy.ViewHolderBase
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.progressindicator.CircularProgressIndicator

internal class ExchangeParameterHolder : ViewHolderBase() {
    override fun createViewBinding(itemView: View): ViewBinding {
        // `id` is reassigned before each lookup, so on failure it names the first missing view.
        // For example, if `title` is absent, `id` is `R.id.title` when control falls through to
        // the throw.
        var id = R.id.content
        // The content view is only checked for presence and is not passed into the binding.
        if (androidx.viewbinding.ViewBindings.findChildViewById<View>(itemView, id) as ConstraintLayout? != null) {
            id = R.id.indicator
            val indicator = androidx.viewbinding.ViewBindings.findChildViewById<View>(itemView, id) as CircularProgressIndicator?
            if (indicator != null) {
                id = R.id.subtitle
                val description = androidx.viewbinding.ViewBindings.findChildViewById<View>(itemView, id) as TextView?
                if (description != null) {
                    id = R.id.title
                    val title = androidx.viewbinding.ViewBindings.findChildViewById<View>(itemView, id) as TextView?
                    if (title != null) {
                        id = R.id.view_animation
                        val animation = androidx.viewbinding.ViewBindings.findChildViewById<View>(itemView, id) as LottieAnimationView?
                        if (animation != null) {
                            // The root cast throws `ClassCastException` if the layout's root view
                            // is not a `ConstraintLayout`.
                            return ExchangeParameterBinding(
                                itemView as ConstraintLayout,
                                indicator,
                                description,
                                title,
                                animation
                            )
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, with `id` pointing at that view.
        val resourceName = itemView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
