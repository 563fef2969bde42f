/*
 * Binds label rows: a LabelItem.LabelUiModel sets the text view's resource text, text appearance
 * and color attribute, and other list items are ignored.
 */
package ui.viewholder

import app.ui.effects.setTextColorAttr
import app.qualatia.databinding.ViewQualaTiaLabelItemBinding as LabelItemBinding
import app.list.BaseViewHolder
import app.list.ListItem
import ui.model.LabelItem

class TextViewHolder(
    private val binding: LabelItemBinding,
) : BaseViewHolder(binding.root) {
    /**
     * Resolved from the root view on first use and reused afterwards.
     */
    private val context by lazy { binding.root.context }

    override fun bind(item: ListItem) {
        if (item !is LabelItem) return

        when (item) {
            is LabelItem.LabelUiModel -> {
                binding.text.apply {
                    text = this@TextViewHolder.context.getText(item.text)
                    setTextAppearance(item.style)
                    setTextColorAttr(item.textColor)
                }
            }
        }
    }
}
