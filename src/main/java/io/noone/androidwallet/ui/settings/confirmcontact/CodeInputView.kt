/*
 * Implements a four-cell code entry view in which each EditText holds one digit. A shared
 * TextWatcher, focus listener and key listener move focus between cells in list order: forward
 * after a digit is typed, backward on delete, and toward the first empty cell when a cell gains
 * focus. notifyCodeChanged joins the cells and calls every registered CodeCompleteListener only
 * when all cells are filled. setText fills the cells with the watcher detached, so focus does not
 * jump, and then notifies once.
 */
package io.noone.androidwallet.ui.settings.confirmcontact

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import app.frwt.wallet.R
import app.ui.effects.ViewUtils

class CodeInputView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    /**
     * Lazy because findViewById only finds the cells after init has inflated the layout; the list
     * order is the order focus moves through the cells.
     */
    private val textViews: List<EditText> by lazy {
        listOf(
            findViewById(R.id.tvFirst),
            findViewById(R.id.tvSecond),
            findViewById(R.id.tvThird),
            findViewById(R.id.tvFourth)
        )
    }
    val codeListeners: MutableList<CodeCompleteListener> = mutableListOf()

    interface CodeCompleteListener {
        fun onCodeComplete(code: String)
    }

    private val textWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        // When one character is present and the focused cell is not the last, the next cell is
        // cleared and focused and no notification is sent; an emptied cell or a digit in the last
        // cell falls through to notifyCodeChanged.
        override fun onTextChanged(sequence: CharSequence, start: Int, lengthBefore: Int, lengthAfter: Int) {
            // A digit was typed: clear the next cell and move focus to it
            if (sequence.length == 1) {
                val index = textViews.indexOfFirst { it.isFocused }
                if (index >= 0 && index < textViews.lastIndex) {
                    textViews[index + 1].setText("")
                    textViews[index + 1].requestFocus()
                    return
                }
            }
            this@CodeInputView.notifyCodeChanged()
        }

        override fun afterTextChanged(s: Editable) {}
    }

    /**
     * Focus is redirected again each time requestFocus fires, so it walks step by step; e.g. with
     * cells "1","","","" and the fourth tapped, focus goes back to the third, then the second, and
     * stops there because the first is filled.
     */
    private val focusListener =
        OnFocusChangeListener { view, hasFocus ->
            for (i in 0 until textViews.lastIndex) {
                if (view == textViews[i] && hasFocus && !textViews[i].text.isNullOrBlank()) {
                    textViews[i + 1].requestFocus()
                    return@OnFocusChangeListener
                }
            }
            for (i in 1..textViews.lastIndex) {
                if (view == textViews[i] && hasFocus && textViews[i - 1].text.isNullOrBlank()) {
                    textViews[i - 1].requestFocus()
                    return@OnFocusChangeListener
                }
            }
        }
    /**
     * Returns false so the EditText still handles the key itself; for the first cell or a view not
     * in the list, getOrNull yields null and nothing is cleared.
     */
    private val keyListener = OnKeyListener { view, keyCode, event ->
        val editText = view as? EditText
        editText?.setSelection(editText.text.length)
        var index = textViews.indexOf(view)
        if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DEL) {
            textViews.getOrNull(index - 1)?.run {
                setText("")
                requestFocus()
            }
        }
        return@OnKeyListener false
    }

    private fun showKeyboard() {
        ViewUtils.showKeyboard(textViews.first())
    }

    fun notifyCodeChanged() {
        val code = textViews.joinToString(separator = "") { it.text.toString() }
        // E.g. cells "1","2","","" join to "12", length 2, so no listener runs; "1234" reaches
        // every listener in list order.
        if (code.length == textViews.size) codeListeners.forEach { it.onCodeComplete(code) }
    }

    init {
        // Must run before anything reads textViews, since the lazy lookup needs the inflated
        // cells.
        LayoutInflater.from(context).inflate(R.layout.view_code_input, this, true)

        // Every cell is as wide as the widest digit plus its paddings
        val maxDigitWidth = (0..9).toList().foldRight(0f) { digit, bestWidth ->
            val digitWidth = textViews.first().paint.measureText(digit.toString())
            if (digitWidth > bestWidth) digitWidth else bestWidth
        }
        // E.g. a widest digit of 30.6px with 8px padding on each side gives 46.6, truncated to 46.
        val itemWidthPx = (maxDigitWidth + (textViews.first().paddingLeft + textViews.first().paddingRight)).toInt()

        textViews.forEach {
            (it.layoutParams as LayoutParams).apply {
                width = itemWidthPx
                // Reassigning layoutParams applies the new width.
                it.layoutParams = this
            }
            it.invalidate()
        }

        textViews.forEach {
            it.onFocusChangeListener = focusListener
            it.setOnKeyListener(keyListener)
            it.addTextChangedListener(textWatcher)
        }

        findViewById<View>(R.id.viewWrapper).setOnClickListener { showKeyboard() }
    }

    /**
     * Focuses the first blank cell, or the last cell when all are filled.
     */
    override fun requestFocus(direction: Int, previouslyFocusedRect: Rect?): Boolean {
        textViews.forEach {
            if (it.text.isNullOrBlank()) {
                return it.requestFocus(direction, previouslyFocusedRect)
            }
        }
        return textViews.last().requestFocus(direction, previouslyFocusedRect)
    }

    /**
     * Sets the drawable on each cell instead of the container; super is not called.
     */
    override fun setBackground(background: Drawable) {
        textViews.forEach { it.background = background }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        textViews.forEach { it.setEnabled(enabled) }
    }

    fun setText(text: String?) {
        // Detached so the per-cell setText calls do not move focus or notify on every character.
        textViews.forEach { it.removeTextChangedListener(textWatcher) }
        if (text != null) {
            var tvIndex = 0
            // Characters past the fourth are dropped by getOrNull, and cells past the text's
            // length keep their previous contents.
            text.forEach { char ->
                textViews.getOrNull(tvIndex++)?.setText(char.toString())
            }
        } else {
            textViews.forEach { it.setText("") }
        }
        textViews.forEach { it.addTextChangedListener(textWatcher) }
        this@CodeInputView.notifyCodeChanged()
    }
}
