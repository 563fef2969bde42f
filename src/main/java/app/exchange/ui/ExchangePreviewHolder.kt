/*
 * Creates the preview row's binding with `ExchangePreviewBinding.bind` on the item view, which
 * `ExchangePreviewEpoxyModel` casts back when binding.
 */
package app.exchange.ui

import android.view.View
import app.databinding.ExchangePreviewBinding
import app.ui.epoxy.ViewHolderBase

internal class ExchangePreviewHolder : ViewHolderBase() {
    override fun createViewBinding(itemView: View) = ExchangePreviewBinding.bind(itemView)
}
