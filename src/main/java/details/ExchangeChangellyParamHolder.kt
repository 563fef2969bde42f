package details

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import app.R
import app.databinding.ExchangeSettingsBinding
import app.ui.epoxy.ViewHolderBase

/** Holder of a Changelly sub-parameter row: a title and a value text, bound as a two-text row. */
internal class ExchangeChangellyParamHolder : ViewHolderBase() {
    override fun createViewBinding(itemView: View): ViewBinding {
        val title = itemView.findViewById<TextView>(R.id.title)
        val value = itemView.findViewById<TextView>(R.id.value)
        return ExchangeSettingsBinding(itemView as ConstraintLayout, title, value)
    }
}
