/*
 * Turns each integer view type into a view holder that wraps a binding inflated through
 * viewBindingBuilder for the parent. The four constructor callbacks go only to the text holder and
 * the input holder. Any unknown type falls back to the base adapter. The numbering 0 to 5 is the
 * same one SpacingItemDecoration switches on, so a type added or renumbered here also needs its
 * spacing case there.
 */
package app.qualatia.ui

import android.view.ViewGroup
import app.qualatia.FlagBinder
import app.qualatia.NoteBinder
import app.qualatia.PrimaryNameBinder
import app.qualatia.SecondaryNameBinder
import app.qualatia.databinding.ViewQualaTiaImageItemBinding
import app.qualatia.databinding.ViewQualaTiaInfoItemBinding
import app.qualatia.databinding.ViewQualaTiaInputItemBinding
import app.qualatia.databinding.ViewQualaTiaLabelItemBinding
import app.qualatia.databinding.ViewQualaTiaTextItemBinding
import app.list.BaseViewHolder
import adapter.DelegateAdapter
import ui.viewholder.EditTextViewHolder
import ui.viewholder.ImageViewHolder
import ui.viewholder.LinkTextViewHolder
import ui.viewholder.TextViewHolder
import ui.viewholder.TextWithIconViewHolder

internal class QualaTiaAdapter(
    private val onItemClick: PrimaryNameBinder,
    private val onLinkClick: SecondaryNameBinder,
    private val onInputChange: FlagBinder,
    private val onTextChange: NoteBinder,

    ) : DelegateAdapter() {

    // view types: 0 image, 1 and 2 text, 3 label, 4 input, 5 info
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // Types 1 and 2 build the same LinkTextViewHolder from the same text layout, so nothing at
        // creation time tells them apart.
        return when (viewType) {
            0 -> {
                ImageViewHolder(viewBindingBuilder<ViewQualaTiaImageItemBinding>(parent, ViewQualaTiaImageItemBinding::inflate))
            }
            1,
            2,
                -> {
                // Of the four callbacks, only onTextChange reaches the text holder. The other
                // three go to the input holder at type 4.
                LinkTextViewHolder(viewBindingBuilder<ViewQualaTiaTextItemBinding>(parent, ViewQualaTiaTextItemBinding::inflate), onTextChange)
            }
            3 -> {
                TextViewHolder(viewBindingBuilder<ViewQualaTiaLabelItemBinding>(parent, ViewQualaTiaLabelItemBinding::inflate))
            }
            4 -> {
                // The three callbacks are passed in the order onItemClick, onLinkClick,
                // onInputChange. That order must match the EditTextViewHolder constructor
                // parameters.
                EditTextViewHolder(viewBindingBuilder<ViewQualaTiaInputItemBinding>(parent, ViewQualaTiaInputItemBinding::inflate), onItemClick, onLinkClick, onInputChange)
            }
            5 -> {
                TextWithIconViewHolder(viewBindingBuilder<ViewQualaTiaInfoItemBinding>(parent, ViewQualaTiaInfoItemBinding::inflate))
            }
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }
}
