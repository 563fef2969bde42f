package app.ui.epoxy

import android.view.View
import androidx.viewbinding.ViewBinding
import com.airbnb.epoxy.EpoxyHolder

/**
 * Epoxy holder that keeps the view binding of its item view. Subclasses build the binding; it is
 * made once, when Epoxy hands the holder its view.
 */
abstract class ViewHolderBase : EpoxyHolder() {
    lateinit var binding: ViewBinding

    abstract fun createViewBinding(itemView: View): ViewBinding

    override fun bindView(itemView: View) {
        binding = createViewBinding(itemView)
    }
}
