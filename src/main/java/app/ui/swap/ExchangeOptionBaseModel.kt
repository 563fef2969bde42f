/*
 * Binds one exchange option row. The title and the selected state always come from the content;
 * after that, either the amount and note are shown, or a looping loader replaces them while
 * loading. The click listener is set last and passes the content's provider. content must be set
 * before bind, because getContent throws when it is null.
 */
package app.ui.swap

import android.view.View
import android.widget.TextView
import app.exchange.options.ExchangeOptionContent
import app.exchange.options.OptionAmount
import app.exchange.options.OptionNote
import app.exchange.provider.ExchangeProvider
import app.ui.effects.ViewUtils
import app.ui.epoxy.EpoxyModelBase
import app.ui.swap.databinding.ExchangeOptionItem
import com.airbnb.lottie.LottieAnimationView

/**
 * The layout resource is chosen by the subclass that passes it in.
 */
abstract class ExchangeOptionBaseModel(layout: Int) : EpoxyModelBase<ExchangeOptionHolder>(layout) {
    @JvmField
    var content: ExchangeOptionContent? = null

    @JvmField
    var onClickListener: ((ExchangeProvider) -> Unit)? = null

    override fun bind(holder: ExchangeOptionHolder) {
        (holder.binding as ExchangeOptionItem).container.setOnClickListener(null)
        val binding = holder.binding as ExchangeOptionItem
        val loader: LottieAnimationView = binding.loader
        // -1 makes the Lottie animation repeat indefinitely. Resetting progress starts each bind
        // from the first frame.
        loader.repeatCount = -1
        loader.progress = 0.0f
        val titleText = getContent().title
        val title: TextView = binding.title
        title.text = titleText
        val selected = getContent().isSelected
        val container: View = binding.container
        container.isSelected = selected
        // The selected flag chooses between two title text appearances.
        if (getContent().isSelected) {
            title.setTextAppearance(2132017566)
        } else {
            title.setTextAppearance(2132017535)
        }
        val current = getContent()
        val amountView: TextView = binding.amount
        val label: TextView = binding.label
        val noteView: TextView = binding.note
        when (current) {
            is ExchangeOptionContent.Loaded -> {
                ViewUtils.show(amountView)
                ViewUtils.show(noteView)
                ViewUtils.hide(loader)
                loader.cancelAnimation()
                val isSelected = getContent().isSelected
                val amount = current.amount
                amountView.text = amount.text
                // A Value amount is styled by selection. An Estimate amount is styled by its
                // isValid flag and ignores selection.
                when (amount) {
                    is OptionAmount.Value -> {
                        if (isSelected) {
                            amountView.setTextAppearance(2132017568)
                        } else {
                            amountView.setTextAppearance(2132017542)
                        }
                    }
                    is OptionAmount.Estimate -> {
                        if (amount.isValid) {
                            amountView.setTextAppearance(2132017542)
                        } else {
                            amountView.setTextAppearance(2132017546)
                        }
                    }
                }
                // Info and Warning show the note and tint the label and note alike. Unavailable
                // tints only the label and hides the note.
                when (val note = current.note) {
                    is OptionNote.Info -> {
                        ViewUtils.setTextColorAttr(label, android.R.attr.textColorSecondary)
                        noteView.text = note.text
                        ViewUtils.show(noteView)
                        ViewUtils.setTextColorAttr(noteView, android.R.attr.textColorSecondary)
                    }
                    is OptionNote.Warning -> {
                        ViewUtils.setTextColorAttr(label, 2130969046)
                        noteView.text = note.text
                        ViewUtils.show(noteView)
                        ViewUtils.setTextColorAttr(noteView, 2130969046)
                    }
                    is OptionNote.Unavailable -> {
                        ViewUtils.setTextColorAttr(label, 2130968674)
                        ViewUtils.hide(noteView)
                    }
                }
            }
            is ExchangeOptionContent.Loading -> {
                // The label is reset to the secondary color so that a warning tint from an earlier
                // bind does not remain while loading.
                ViewUtils.setTextColorAttr(label, android.R.attr.textColorSecondary)
                ViewUtils.makeInvisible(amountView)
                ViewUtils.makeInvisible(noteView)
                ViewUtils.show(loader)
                loader.setAnimation(2131886080)
                loader.playAnimation()
            }
        }
        // getContent is called at tap time, so the provider comes from the content the model holds
        // when clicked.
        container.setOnClickListener { onClickListener?.invoke(getContent().provider) }
    }

    /**
     * Mimics a lateinit property by throwing UninitializedPropertyAccessException when content has
     * not been set.
     */
    fun getContent(): ExchangeOptionContent {
        val content = this.content
        if (content == null) {
            throw UninitializedPropertyAccessException("lateinit property content has not been initialized")
        }
        return content
    }
}
