package app.ui.epoxy

import com.airbnb.epoxy.EpoxyModelWithHolder

/**
 * Epoxy model whose item view is inflated from the given layout and held by a ViewHolderBase.
 */
abstract class EpoxyModelBase<H : ViewHolderBase>(
    private val layoutRes: Int
) : EpoxyModelWithHolder<H>() {
    override fun getDefaultLayout(): Int = layoutRes
}
