package app.ui.swap

import android.view.View
import android.view.ViewGroup
import app.ui.epoxy.ViewHolderBase
import bindings.ExchangeInputBinding

/** Holds the binding of an exchange form side, made for a row of the list [parent]. */
class ExchangeSwapInputHolder(val parent: ViewGroup) : ViewHolderBase() {
    override fun createViewBinding(itemView: View): ExchangeInputBinding = ExchangeInputBinding.bind(itemView)
}
