/*
 * Builds the limits-screen binding from an inflated view by looking up five required children in a
 * fixed order. Each lookup runs only if the one before it succeeded. The first missing child stops
 * the chain and leaves its id in id, so the thrown message names exactly that view. tv_title is
 * only checked for presence, while the other four views and the root go into the binding.
 */
package app.settings.limits

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import views.ViewLookup
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import io.noone.androidwallet.R
import io.noone.androidwallet.databinding.ScreenLimitsSetBinding

object BindingInflater : (View) -> ScreenLimitsSetBinding {
    override fun invoke(view: View): ScreenLimitsSetBinding {

        var id = R.id.iv_close
        val imageView = ViewLookup.findChildViewById(id, view) as ImageView?
        if (imageView != null) {
            id = R.id.btn_save
            val materialButton = ViewLookup.findChildViewById(id, view) as MaterialButton?
            if (materialButton != null) {
                id = R.id.et_limit
                val textInputEditText = ViewLookup.findChildViewById(id, view) as TextInputEditText?
                if (textInputEditText != null) {
                    id = R.id.til_limit
                    val textInputLayout = ViewLookup.findChildViewById(id, view) as TextInputLayout?
                    if (textInputLayout != null) {
                        id = R.id.tv_title
                        if (ViewLookup.findChildViewById(id, view) as TextView? != null) {
                            // The root is cast to ConstraintLayout, so a layout with any other
                            // root type fails here with a ClassCastException.
                            return ScreenLimitsSetBinding(
                                view as ConstraintLayout, imageView, materialButton,
                                textInputEditText, textInputLayout
                            )
                        }
                    }
                }
            }
        }
        // Example: if et_limit is missing, id still equals R.id.et_limit and the message ends with
        // that resource's full name.
        val resourceName = view.resources.getResourceName(id)
        val detailMessage = "Missing required view with ID: "
        throw NullPointerException(detailMessage.plus(resourceName))
    }
}
