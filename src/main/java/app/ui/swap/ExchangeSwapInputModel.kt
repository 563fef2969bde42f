/*
 * Epoxy model for one amount side of the exchange form. Builder methods fill the public fields.
 * bind then writes the title, currency label, amount and prompt into the ExchangeInputBinding, and
 * attaches click and IME callbacks that read those fields when they fire. Whether the amount field
 * can be typed in depends on the subclass's editable and on the side's input being an Amount.
 */
package app.ui.swap

import android.view.View
import android.view.inputmethod.EditorInfo
import app.ui.epoxy.EpoxyModelBase
import bindings.ExchangeInputBinding
import entities.ExchangeDirection
import entities.ExchangeInput
import entities.ExchangePrompt
import io.noone.androidwallet.R
import model.ExchangeModel

/**
 * One side of the exchange form: its [title], the currency (a tap tells [onTokenClick] the side,
 * [type]) and the amount of [model], with the line under it (a tap tells [onPromptClickListener]).
 * The amount is shown only; [ExchangeSwapEditModel] takes it typed.
 */
abstract class ExchangeSwapInputModel : EpoxyModelBase<ExchangeSwapInputHolder>(R.layout.view_exchange_input) {
    @JvmField var title: String? = null
    @JvmField var model: ExchangeModel? = null
    @JvmField var type: ExchangeDirection? = null
    @JvmField var onTokenClick: ((ExchangeDirection) -> Unit)? = null
    @JvmField var onAmountChange: ((String) -> Unit)? = null
    @JvmField var onFocusChange: ((Boolean) -> Unit)? = null
    @JvmField var onMaxClick: (() -> Unit)? = null
    @JvmField var onImeDone: (() -> Unit)? = null
    @JvmField var onPromptClickListener: ((ExchangePrompt) -> Unit)? = null

    /** Whether the amount is typed here. */
    protected open val editable: Boolean
        get() = false

    fun text(value: String): ExchangeSwapInputModel = apply { title = value }

    fun model(value: ExchangeModel): ExchangeSwapInputModel = apply { model = value }

    fun direction(value: ExchangeDirection): ExchangeSwapInputModel = apply { type = value }

    fun onBrareNiaClickListener(listener: (ExchangeDirection) -> Unit): ExchangeSwapInputModel = apply { onTokenClick = listener }

    fun onTextChanged(listener: (String) -> Unit): ExchangeSwapInputModel = apply { onAmountChange = listener }

    fun onImeDoneClickListener(listener: () -> Unit): ExchangeSwapInputModel = apply { onImeDone = listener }

    fun onPromptClickListener(listener: (ExchangePrompt) -> Unit): ExchangeSwapInputModel = apply { onPromptClickListener = listener }

    override fun bind(holder: ExchangeSwapInputHolder) {
        val binding = holder.binding as ExchangeInputBinding
        // The model is read once into a local, so every view below is bound from the same
        // snapshot.
        val side = model
        binding.title.text = title
        // The label is the upper-cased currency name, plus the network in parentheses when there
        // is one; for example, "usdt" on "TRC20" becomes "USDT (TRC20)". A side without a currency
        // shows "-".
        binding.currency.text = side?.currency?.let { it.name.uppercase() + (it.network?.let { network -> " ($network)" } ?: "") } ?: "-"
        // type is read at tap time, so a null direction makes the tap do nothing.
        binding.currency.setOnClickListener { type?.let { onTokenClick?.invoke(it) } }
        // Enabled only when both conditions hold, so a read-only side, or one whose input is not
        // an Amount, cannot be typed in.
        binding.editText.isEnabled = editable && side?.input is ExchangeInput.Amount
        val amount = side?.amount.orEmpty()
        // The text is replaced only when it differs, so binding the same amount again leaves the
        // cursor and the text being typed in place.
        if (binding.editText.text.toString() != amount) binding.editText.setText(amount)
        // Returns true, and so consumes the action, only for Done, after calling onImeDone; other
        // actions are passed on to the default handling.
        binding.editText.setOnEditorActionListener { _, action, _ ->
            (action == EditorInfo.IME_ACTION_DONE).also { done -> if (done) onImeDone?.invoke() }
        }
        val prompt = side?.prompt
        binding.prompt.text = prompt?.text
        // Without a prompt the line is hidden with GONE, and its tap handler then does nothing.
        binding.prompt.visibility = if (prompt == null) View.GONE else View.VISIBLE
        binding.prompt.setOnClickListener { prompt?.let { onPromptClickListener?.invoke(it) } }
    }
}
