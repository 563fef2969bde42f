/*
 * Binds a CoinInputItem into the amount row. Empty shows a pulsing placeholder, while Filled shows
 * the coin label, icon and an editable amount. Each bind first removes the previous text watcher
 * and editor action listener, so a recycled holder does not stack listeners. unbind also clears
 * the focus and click listeners. Typed amounts reach onAmountChangeListener only while the input
 * has focus, and focusing the input or tapping the amount section reports CoinType.FIAT.
 */
package app.coin.selector

import android.animation.AnimatorSet
import android.view.inputmethod.EditorInfo
import app.coin.selector.databinding.CoinInputBinding
import app.coin.selector.model.CoinInputItem
import app.coin.selector.model.CoinType
import app.list.BaseViewHolder
import app.list.ListItem
import app.ui.effects.ImageUrls
import app.ui.effects.TextChangeWatcher
import app.ui.effects.ViewUtils.alphaAnimator
import app.ui.effects.ViewUtils.hide
import app.ui.effects.ViewUtils.setImage
import app.ui.effects.ViewUtils.show
import kotlin.random.Random

internal class CoinInputViewHolder(
    val binding: CoinInputBinding,
    val onBrareNiaClickListener: (CoinType) -> Unit,
    private val onAmountChangeListener: (String) -> Unit,
    private val onImeDoneClickListener: () -> Unit
) : BaseViewHolder(binding.root) {

    private var amountWatcher: TextChangeWatcher? = null
    /**
     * The animator is built on first access and reused afterwards. Each holder gets its own random
     * start delay (0 to 199 ms) and duration (400 to 799 ms), because nextLong excludes its upper
     * bound. The alpha animation repeats without end.
     */
    private val animatorLazy = lazy {
        AnimatorSet().apply {
            playTogether(binding.placeholder.root.alphaAnimator(0.4f, repeatCount = -1))
            startDelay = Random.nextLong(0L, 200L)
            duration = Random.nextLong(400L, 800L)
        }
    }

    override fun bind(repeatedItem: ListItem) {
        // Other item types return immediately and leave the previous bindings in place.
        if (repeatedItem !is CoinInputItem) return

        // Old listeners are detached before either branch, so the Empty state never keeps a
        // watcher from an earlier Filled bind.
        amountWatcher?.let(binding.input::removeTextChangedListener)
        binding.input.setOnEditorActionListener(null)

        when (repeatedItem) {
            is CoinInputItem.Empty -> {
                // Clearing the text ensures a later Filled bind finds the field empty and loads
                // that item's amount.
                binding.input.setText("")
                binding.input.hide()
                binding.amount.root.hide()
                binding.placeholder.root.show()
                animatorLazy.value.start()
            }
            is CoinInputItem.Filled -> {
                // Reading animatorLazy.value builds the animator even if the row has never been
                // Empty.
                animatorLazy.value.cancel()
                binding.amount.root.show()
                binding.input.show()
                binding.placeholder.root.hide()
                binding.amount.label.text = repeatedItem.title
                binding.amount.icon.setImage(ImageUrls(repeatedItem.imageUrl, repeatedItem.imageUrl))
                binding.amount.icon.show()
                // The focus listener is replaced on every Filled bind but is only cleared in
                // unbind.
                binding.input.setOnFocusChangeListener { _, hasFocus ->
                    if (hasFocus) onBrareNiaClickListener.invoke(CoinType.FIAT)
                }
                val amountListener = onAmountChangeListener
                // The focus check keeps text set by code, while the field is unfocused, from being
                // reported as user input.
                val textChangeWatcher = TextChangeWatcher { input ->
                    if (binding.input.hasFocus()) amountListener(input)
                }
                binding.input.addTextChangedListener(textChangeWatcher)
                this.amountWatcher = textChangeWatcher
                // The amount is copied in only when the field is empty, so rebinding does not
                // overwrite what the user typed. The cursor is then moved to the end.
                if (binding.input.text.isEmpty()) {
                    binding.input.setText(repeatedItem.amount)
                    binding.input.setSelection(binding.input.text.length)
                }
                binding.input.setOnEditorActionListener { _, actionId, _ ->
                    when (actionId) {
                        // Returning true consumes the Done action. Other actions return false and
                        // get the default handling.
                        EditorInfo.IME_ACTION_DONE -> {
                            onImeDoneClickListener()
                            true
                        }
                        else -> false
                    }
                }
                // ClickHandler kind 0 calls onBrareNiaClickListener with CoinType.FIAT.
                binding.amount.root.setOnClickListener(ClickHandler(this, 0))
            }
        }
    }

    override fun unbind() {
        // Reading animatorLazy.value here also creates the animator if the holder was never bound.
        animatorLazy.value.cancel()
        amountWatcher?.let(binding.input::removeTextChangedListener)
        amountWatcher = null
        binding.amount.root.setOnClickListener(null)
        binding.input.setOnEditorActionListener(null)
        binding.input.setOnFocusChangeListener(null)
    }
}
