/*
 * Binds info rows: an InfoItem.InfoUiModel sets styled resource text, an icon with its tint and a
 * background, and other list items are ignored.
 */
package ui.viewholder

import app.ui.effects.setBackground
import app.ui.effects.setIconTint
import app.ui.effects.setTextColorAttr
import app.qualatia.databinding.ViewQualaTiaInfoItemBinding as InfoItemBinding
import app.list.BaseViewHolder
import app.list.ListItem
import ui.model.InfoItem

class TextWithIconViewHolder(
    private val binding: InfoItemBinding,
) : BaseViewHolder(binding.root) {
    private val context by lazy { binding.root.context }

    override fun bind(item: ListItem) {
        if (item !is InfoItem) return

        when (item) {
            is InfoItem.InfoUiModel -> {
                binding.text.apply {
                    text = this@TextWithIconViewHolder.context.getText(item.text)
                    setTextAppearance(item.textStyle)
                    setTextColorAttr(item.textColor)
                }
                binding.icon.apply {
                    setImageResource(item.icon)
                    setIconTint(item.iconColor)
                }
                // The background goes on the row's root view, so it spans both the text and the
                // icon.
                setBackground(item.backgroundColor, binding.root)
            }
        }
    }
}
