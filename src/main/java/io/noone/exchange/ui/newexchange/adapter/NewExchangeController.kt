/*
 * Builds the new-exchange form as Epoxy rows: the send input, a swap button and the get input. It
 * then adds a fee error message when an option lacks fee funds, a title, and one row per option.
 * setContent stores the state and requests a rebuild. The companion functions attach and detach a
 * single amount TextWatcher on the send row's edit text. That watcher reformats typed amounts and
 * passes already-formatted values to the amount callback.
 */
package io.noone.exchange.ui.newexchange.adapter

import android.content.res.Resources
import android.text.TextWatcher
import bindings.ExchangeInputBinding
import com.airbnb.epoxy.EpoxyController
import entities.ExchangeDirection
import entities.ExchangeFee
import entities.ExchangeFeeErrorMessageModel
import entities.ExchangeInput
import entities.ExchangePrompt
import app.exchange.options.ExchangeOptionContent as ExchangeFormItem
import app.exchange.provider.ExchangeProvider as GetAllTxUseCase
import app.ui.swap.ControllerModelPair
import app.ui.swap.ExchangeGetInputModel
import app.ui.swap.ExchangeOptionModel
import app.ui.swap.ExchangeSendInputModel
import app.ui.swap.ExchangeSwapEpoxyModel
import app.ui.swap.ExchangeSwapInputHolder
import app.ui.swap.ModelControllerPair
import app.ui.swap.ExchangeTitleEpoxyModel
import io.noone.exchange.R
import app.rx.combine.BigDecimalUtils
import state.ExchangeContent
import app.ui.effects.TextChangeWatcher

class NewExchangeController(
    private val resources: Resources,
    private val onOptionItemClickListener: (GetAllTxUseCase) -> Unit,
    private val onBrareNiaClickListener: (ExchangeDirection) -> Unit,
    private val onSwapClickListener: () -> Unit,
    private val onSendAmountChangeListener: (String) -> Unit,
    private val onPromptClickListener: (ExchangePrompt) -> Unit,
    private val onImeDoneClickListener: () -> Unit,
    private val onExchangeTitleClickListener: () -> Unit,
) : EpoxyController() {

    /**
     * Latest state from setContent; while null, buildModels emits nothing.
     */
    private var content: ExchangeContent? = null
    /**
     * Must be assigned before the first build; the same instance is configured and re-added on
     * every build rather than recreated.
     */
    lateinit var sendInputModel: ExchangeSendInputModel
    lateinit var getInputModel: ExchangeGetInputModel
    /**
     * The watcher currently attached to the send field, stored so it can be removed before another
     * is added or on unbind; null until the first amount bind.
     */
    private var textWatcher: TextWatcher? = null

    override fun buildModels() {
        val current = content ?: return

        // The amount watcher is re-attached on every bind and detached on unbind
        sendInputModel.bindHandler = ControllerModelPair(current, this)
        // Both handlers capture this build's content, so the watcher choice follows the input type
        // of the state at that build.
        sendInputModel.attachHandler = ModelControllerPair(current, this)
        sendInputModel
            .text(resources.getString(R.string.string_you_send))
            .model(current.send)
            .direction(ExchangeDirection.SEND)
            .onBrareNiaClickListener(onBrareNiaClickListener)
            .onTextChanged(onSendAmountChangeListener)
            .onImeDoneClickListener(onImeDoneClickListener)
            .onPromptClickListener(onPromptClickListener)
            .addTo(this)

        // Only one swap row exists per build, hence the constant id.
        ExchangeSwapEpoxyModel()
            .id("swap")
            .content(current.swap.model)
            .onClickListener(onSwapClickListener)
            .addTo(this)

        // Shares the send row's callbacks, including onSendAmountChangeListener; only the label
        // and direction differ.
        getInputModel
            .text(resources.getString(R.string.string_you_get))
            .model(current.get)
            .direction(ExchangeDirection.GET)
            .onBrareNiaClickListener(onBrareNiaClickListener)
            .onTextChanged(onSendAmountChangeListener)
            .onImeDoneClickListener(onImeDoneClickListener)
            .onPromptClickListener(onPromptClickListener)
            .addTo(this)

        val items = current.items
        // Only the first fee error among Option items is shown. For example, errors for tokens
        // "trx" then "usdt" produce a message with "TRX". The model is always configured but added
        // only when an error exists.
        items.filterIsInstance<ExchangeFormItem.Option>()
            .map { it.fee }
            .filterIsInstance<ExchangeFee.Error>()
            .firstOrNull()
            .let { error ->
                ExchangeFeeErrorMessageModel()
                    .id("feeErrorMessage")
                    .message(
                        resources.getString(
                            R.string.error_not_enough_token_to_pay_fee,
                            error?.token?.uppercase().orEmpty()
                        )
                    )
                    .addIf(error != null, this)
            }

        // The title appears whenever there is any item, whether or not it is an Option.
        ExchangeTitleEpoxyModel()
            .id("title")
            .title(resources.getString(R.string.string_send_to_address))
            .onExchangeTitleClickListener(onExchangeTitleClickListener)
            .addIf(items.isNotEmpty(), this)

        // Ids come from list position, so reordering items moves ids between rows.
        items.forEachIndexed { index, item ->
            ExchangeOptionModel()
                .id("option_data_$index")
                .content(item)
                .onClickListener(onOptionItemClickListener)
                .addTo(this)
        }
    }

    /**
     * The only way to change content here; each call replaces the state and schedules a rebuild.
     */
    fun setContent(data: ExchangeContent) {
        content = data
        requestModelBuild()
    }

    /**
     * Attaches a new watcher and returns it so the caller can store it for later removal.
     */
    private fun setTextWatcher(binding: ExchangeInputBinding, input: ExchangeInput.Amount): TextWatcher {
        // If formatting leaves the text unchanged, the value goes to the amount callback.
        // Otherwise the field is rewritten and the raw value is not reported. For example, if
        // format returned "1.23" for "1.234", the field would be set to "1.23".
        val watcher = TextChangeWatcher { value ->
            BigDecimalUtils.format(input.precision, input.scale, value)
                .also { formatted ->
                    if (value == formatted) onSendAmountChangeListener(value) else {
                        binding.editText.setText(formatted)
                        // Moves the cursor to the end of the rewritten text so typing continues
                        // after the last character.
                        binding.editText.setSelection(formatted.length)
                    }
                }
        }
        binding.editText.addTextChangedListener(watcher)
        return watcher
    }

    /**
     * Helpers that reach the controller's private watcher state through with(controller) or the
     * controller argument.
     */
    companion object {
        /** What the send row does after each bind ([ExchangeSendInputModel.bindHandler]). */
        @JvmStatic
        fun rebindTextWatcher(
            controller: NewExchangeController,
            current: ExchangeContent,
            model: ExchangeSendInputModel,
            holder: ExchangeSwapInputHolder,
            position: Int
        ) = with(controller) {
                // Assumes the holder's binding is an ExchangeInputBinding; any other binding type
                // throws a ClassCastException.
                val inputBinding = holder.binding as ExchangeInputBinding
                // Removes the previously stored watcher first so repeated binds do not stack
                // watchers on the field.
                inputBinding.editText.removeTextChangedListener(textWatcher)

                // Only amount input gets a new watcher; for other input types the field is left
                // without one.
                if (current.send.input is ExchangeInput.Amount) {
                    textWatcher =
                        setTextWatcher(
                            holder.binding as ExchangeInputBinding,
                            current.send.input as ExchangeInput.Amount
                        )
                }
            }

        /** What the send row does on unbind ([ExchangeSendInputModel.attachHandler]). */
        @JvmStatic
        fun removeTextWatcherIfAmount(
            current: ExchangeContent,
            controller: NewExchangeController,
            model: ExchangeSendInputModel,
            holder: ExchangeSwapInputHolder
        ) {
                // Detaches the stored watcher only when the captured content's send input is an
                // amount.
                if (current.send.input is ExchangeInput.Amount) {
                    (holder.binding as ExchangeInputBinding).editText.removeTextChangedListener(
                        controller.textWatcher
                    )
                }
            }
    }
}
