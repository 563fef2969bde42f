/*
 * Binds plain and linked text rows. Both set resource text, text appearance and a color attribute.
 * The linked variant also adds a bold clickable span in the link color that reports the item's
 * termsTag to the click listener.
 */
package ui.viewholder

import android.content.Context
import app.qualatia.NoteBinder
import app.ui.effects.resolveColor
import app.ui.effects.setClickableSpans
import app.ui.effects.setTextColorAttr
import app.qualatia.databinding.ViewQualaTiaTextItemBinding as LinkTextBinding
import app.list.BaseViewHolder
import app.list.ListItem
import ui.model.TextItem

class LinkTextViewHolder(
    val binding: LinkTextBinding,
    private val onTextLinkClickListener: NoteBinder,
) : BaseViewHolder(binding.root) {
    /**
     * The row's context, read from its root view; the uses below cast it to Context.
     */
    private val context by lazy { binding.root.context }

    override fun bind(item: ListItem) {
        if (item !is TextItem) return

        when (item) {
            is TextItem.TextUiModel -> {
                binding.text.apply {
                    // Context.getText keeps any styling from the string resource.
                    text = (this@LinkTextViewHolder.context as Context).getText(item.text)
                    setTextAppearance(item.style)
                    setTextColorAttr(item.textColor)
                }
            }

            is TextItem.LinkedTextUiModel -> {
                binding.text.apply {
                    text = (this@LinkTextViewHolder.context as Context).getText(item.text)
                    setTextAppearance(item.style)
                    setTextColorAttr(item.textColor)
                    // The link text is resolved from its resource and paired with the click
                    // action; the span color comes from resolving item.linkColor against the
                    // context.
                    with((this@LinkTextViewHolder.context as Context).getText(item.link).toString()) {
                        setClickableSpans(
                            this to { item.termsTag.let(onTextLinkClickListener::invoke) },
                            textColor = (this@LinkTextViewHolder.context as Context).resolveColor(item.linkColor),
                            isBold = true,
                        )
                    }
                }
            }
        }
    }
}
