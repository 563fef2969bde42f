package app.ui.swap

import android.view.View
import app.ui.epoxy.ViewHolderBase
import app.ui.swap.databinding.ExchangeOptionItem

/** Holds the binding of an exchange option row. */
class ExchangeOptionHolder : ViewHolderBase() {
    override fun createViewBinding(itemView: View): ExchangeOptionItem = ExchangeOptionItem.bind(itemView)
}
