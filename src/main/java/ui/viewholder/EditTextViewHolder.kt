/*
 * Binds email and password input rows of a list to one EditText and keeps a single text watcher
 * attached at a time. Each bind detaches the previous watcher and fills the text only if the field
 * is empty. It then attaches a new watcher that forwards edits to the email or password listener.
 * The password row also shows a visibility toggle, plus an error label on auth error, and unbind
 * detaches the watcher.
 */
package ui.viewholder

import android.text.InputType
import app.qualatia.FlagBinder
import app.qualatia.PrimaryNameBinder
import app.qualatia.SecondaryNameBinder
import app.ui.effects.TextChangeWatcher
import app.ui.effects.hide
import app.ui.effects.setBackground
import app.ui.effects.setPasswordVisible
import app.ui.effects.show
import app.qualatia.databinding.ViewQualaTiaInputItemBinding as EditItemBinding
import app.list.BaseViewHolder
import app.list.ListItem
import ui.model.InputItem

class EditTextViewHolder(
    private val binding: EditItemBinding,
    private val onEmailChangeListener: PrimaryNameBinder,
    private val onPasswordChangeListener: SecondaryNameBinder,
    private val onChangePasswordVisibilityListener: FlagBinder,
) : BaseViewHolder(binding.root) {
    /**
     * The watcher currently attached to editText, kept so that bind and unbind can remove it.
     */
    private var textWatcher: TextChangeWatcher? = null

    override fun bind(item: ListItem) {
        if (item !is InputItem) return

        // Removing the old watcher first keeps a recycled row from reporting edits to the listener
        // of its previous item.
        textWatcher?.let(binding.editText::removeTextChangedListener)

        when (item) {
            is InputItem.InputEmailUiModel -> {
                binding.editText.apply {
                    // Text set before the watcher is attached does not reach the listener, and
                    // existing input survives a rebind.
                    if (text.isNullOrBlank()) setText(item.text)
                    TextChangeWatcher(onEmailChangeListener)
                        .also {
                            addTextChangedListener(it)
                            textWatcher = it
                        }
                    inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                }
                binding.visibilityToggle.hide()
                // theme attribute for the input background, error variant on auth error
                setBackground(if (item.isAuthError) 2130968947 else 2130968678, binding.editText)
                binding.errorText.hide()
            }

            is InputItem.InputPasswordUiModel -> {
                binding.editText.apply {
                    if (text.isNullOrBlank()) setText(item.text)
                    TextChangeWatcher(onPasswordChangeListener)
                        .also {
                            addTextChangedListener(it)
                            textWatcher = it
                        }
                    setPasswordVisible(item.isPasswordVisible)
                }
                binding.visibilityToggle.apply {
                    show()
                    setOnClickListener {
                        // The toggle flips relative to the bound item: with isPasswordVisible
                        // false, the text is shown and true is reported to the listener.
                        binding.editText.setPasswordVisible(item.isPasswordVisible.not())
                        onChangePasswordVisibilityListener.invoke(item.isPasswordVisible.not())
                    }
                }
                setBackground(if (item.isAuthError) 2130968947 else 2130968678, binding.editText)
                // Only the password branch shows errorText; the email branch hides it.
                if (item.isAuthError) binding.errorText.show() else binding.errorText.hide()
            }
        }
    }

    override fun unbind() {
        textWatcher?.let(binding.editText::removeTextChangedListener)
    }
}
