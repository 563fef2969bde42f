/*
 * Address input with a paste button that appears only while the field has focus and the clipboard
 * holds text, plus an error line. Attach, each layout pass and every text edit re-check that
 * condition through setShowPasteButton, and text edits also clear any shown error. Tapping paste
 * copies the first clipboard item into the field, which fires the text watcher in turn.
 */
package io.noone.androidwallet.ui.send.view

import android.content.ClipboardManager
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import extensions.applyBackgroundAttr
import extensions.fadeIn
import extensions.fadeOut
import extensions.isClipboardHasText
import extensions.setVisible
import io.noone.androidwallet.R
import sendstate.ErrorState
import util.lazyFast

class EditAddressView(context: Context, attributeSet: AttributeSet?) : ConstraintLayout(context, attributeSet) {

    val etAddress by lazyFast { findViewById<EditText>(R.id.etAddress) }
    val ivScan by lazyFast { findViewById<ImageView>(R.id.ivScan) }
    private val vPaste by lazyFast { findViewById<ConstraintLayout>(R.id.vPaste) }
    private val txError by lazyFast { findViewById<TextView>(R.id.txError) }
    private val clEtContainer by lazyFast { findViewById<ConstraintLayout>(R.id.clEtContainer) }

    init {
        LayoutInflater.from(context).inflate(R.layout.send_edit_address_view, this, true)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        setShowPasteButton(etAddress.hasFocus() && context.isClipboardHasText())
        etAddress.addTextChangedListener(textWatcher)
        vPaste.setOnClickListener { onPaste() }
    }

    private fun onPaste() {
        // Returns quietly when the clipboard service or its primary clip is absent; only the first
        // item is used, coerced to text so non-text clips still yield a string.
        val clip = context.getSystemService(ClipboardManager::class.java)?.primaryClip ?: return
        if (clip.itemCount > 0) {
            etAddress.setText(clip.getItemAt(0).coerceToText(context))
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        setShowPasteButton(etAddress.hasFocus() && context.isClipboardHasText())
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        etAddress.removeTextChangedListener(textWatcher)
        vPaste.setOnClickListener(null)
    }

    private val textWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) = Unit
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Any edit, typed or pasted, drops the error, so it shows only until the user changes
            // the address.
            applyErrorState(ErrorState.None)
            setShowPasteButton(etAddress.hasFocus() && context.isClipboardHasText())
        }
    }

    private var pasteVisible = false
    private fun setShowPasteButton(show: Boolean) {
        // The guard matters because this runs from onLayout and itself calls requestLayout:
        // without it each layout pass would request another one.
        if (pasteVisible != show) {
            vPaste.setVisible(show)
            etAddress.requestLayout()
            pasteVisible = show
        }
    }

    fun applyErrorState(errorState: ErrorState) {
        when (errorState) {
            ErrorState.None -> run {
                txError.fadeOut(200L, 3)
                clEtContainer?.let { applyBackgroundAttr(2130969042, it) }
            }
            is ErrorState.Error -> run {
                // The text is set first so the fade-in shows the new message.
                txError.text = errorState.message
                txError.fadeIn(null, 7)
                applyBackgroundAttr(2130968947, clEtContainer)
            }
        }
    }
}
