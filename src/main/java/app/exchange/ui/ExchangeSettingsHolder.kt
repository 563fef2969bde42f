/*
 * Builds the settings row's binding by checking for the icon, title and value views in that order.
 * It throws with the first missing view's resource name and requires a `ConstraintLayout` root.
 */
package app.exchange.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import app.R
import app.databinding.ExchangeSettingsBinding
import app.ui.epoxy.ViewHolderBase

internal class ExchangeSettingsHolder : ViewHolderBase() {
    override fun createViewBinding(itemView: View): ViewBinding {
        var id = R.id.icon
        // The icon is only checked for presence and is not kept in the binding.
        if (androidx.viewbinding.ViewBindings.findChildViewById<View>(itemView, id) as ImageView? != null) {
            id = R.id.title
            val title = androidx.viewbinding.ViewBindings.findChildViewById<View>(itemView, id) as TextView?
            if (title != null) {
                id = R.id.value
                // The `value` view is passed as the binding's description field.
                val description = androidx.viewbinding.ViewBindings.findChildViewById<View>(itemView, id) as TextView?
                if (description != null) {
                    return ExchangeSettingsBinding(itemView as ConstraintLayout, title, description)
                }
            }
        }
        // `id` still holds the id of the view whose lookup failed.
        val resourceName = itemView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
