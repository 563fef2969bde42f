/*
 * Shows paired fiat and crypto amount fields whose hint labels animate between a large resting
 * state and a small, raised one, plus an error line. Focus changes, text edits, attach and each
 * layout pass all feed applyCollapseHint, which collapses the hints while either field has text or
 * focus. One AnimatorSet is played forward to collapse and reversed to expand, and the stored
 * collapsed flag stops it replaying when nothing changed. Listeners are added on attach and
 * removed on detach, where a running animation is cancelled too.
 */
package io.noone.androidwallet.ui.send

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import extensions.AnimatorHolder
import extensions.applyBackgroundAttr
import extensions.dpToPx
import extensions.fadeIn
import extensions.fadeOut
import extensions.resolveColor
import extensions.textColorAnimator
import extensions.translationYAnimator
import io.noone.androidwallet.R
import sendstate.ErrorState
import util.lazyFast

class AmountView(context: Context, attributeSet: AttributeSet?) : ConstraintLayout(context, attributeSet) {
    val etFiat by lazyFast { findViewById<EditText>(R.id.etFiat) }
    val tvFiatHint by lazyFast { findViewById<TextView>(R.id.tvFiatHint) }
    val etCrypto by lazyFast { findViewById<EditText>(R.id.etCrypto) }
    val tvCryptoHint by lazyFast { findViewById<TextView>(R.id.tvCryptoHint) }
    private val txError by lazyFast { findViewById<TextView>(R.id.txError) }
    private val clEtContainer by lazyFast { findViewById<ConstraintLayout>(R.id.clEtContainer) }

    /**
     * Inflation must happen here, ahead of the property initializers below: building
     * collapseAnimators looks up the hint views, which only exist once the layout is inflated.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.send_amount_view, this, true)
    }

    fun hasText() = etFiat.length() > 0 || etCrypto.length() > 0
    fun hasInputFocus() = etCrypto.hasFocus() || etFiat.hasFocus()

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        etFiat.onFocusChangeListener = focusListener
        etCrypto.onFocusChangeListener = focusListener
        etCrypto.addTextChangedListener(textWatcher)
        etFiat.addTextChangedListener(textWatcher)
        // Syncs the hints with text or focus already present, since the listeners just added only
        // see later changes.
        applyCollapseHint(hasText() || hasInputFocus())
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Also catches text set while no listeners were registered; the guard in applyCollapseHint
        // keeps these repeated calls cheap.
        applyCollapseHint(hasText() || hasInputFocus())
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        collapseAnimator?.cancel()
        etFiat.removeTextChangedListener(textWatcher)
        etCrypto.removeTextChangedListener(textWatcher)
        etFiat.onFocusChangeListener = null
        etCrypto.onFocusChangeListener = null
    }

    private val focusListener = View.OnFocusChangeListener { _, _ ->
        applyCollapseHint(hasText() || hasInputFocus())
    }

    private val textWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) = Unit
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            applyCollapseHint(hasText() || hasInputFocus())
        }
    }

    private var collapseAnimator: AnimatorSet? = null
    private var collapsed = false
    /**
     * Example: focusing an empty field turns the wanted state true and starts the set; typing
     * digits keeps it true, so nothing replays; clearing both fields and moving focus away turns
     * it false and reverses the set. A run in progress is cancelled before each switch.
     */
    private fun applyCollapseHint(collapsed: Boolean) {
        if (this.collapsed != collapsed) {
            if (collapsed) {
                collapseAnimator?.cancel()
                collapseAnimator = collapseAnimators.animatorSet
                collapseAnimator?.start()
            } else {
                collapseAnimator?.cancel()
                collapseAnimator = collapseAnimators.animatorSet
                collapseAnimator?.reverse()
            }
            this.collapsed = collapsed
        }
    }

    // Hints fade, shrink and move up together; reversed to expand them again
    private val collapseAnimators = AnimatorHolder().apply {
        // Text size goes from 18 to 12 in TextView's default unit, scaled pixels, and colour goes
        // from primary to secondary text; the set's 250 ms duration applies to every child
        // animator.
        animatorSet = AnimatorSet().apply {
            val cryptoHintSize = ValueAnimator.ofFloat(18f, 12f).apply {
                duration = 250L
                addUpdateListener { tvCryptoHint.textSize = it.animatedValue as Float }
            }
            val fiatHintSize = ValueAnimator.ofFloat(18f, 12f).apply {
                duration = 250L
                addUpdateListener { tvFiatHint.textSize = it.animatedValue as Float }
            }
            playTogether(
                tvCryptoHint.textColorAnimator(
                    context.resolveColor(android.R.attr.textColorPrimary),
                    context.resolveColor(android.R.attr.textColorSecondary),
                ),
                tvFiatHint.textColorAnimator(
                    context.resolveColor(android.R.attr.textColorPrimary),
                    context.resolveColor(android.R.attr.textColorSecondary),
                ),
                cryptoHintSize,
                fiatHintSize,
                tvCryptoHint.translationYAnimator(hintOffset),
                tvFiatHint.translationYAnimator(hintOffset),
            )
            duration = 250L
        }
    }

    /**
     * None fades the message out and applies the container's non-error background attribute; Error
     * sets the message text, fades it in and applies the error background attribute.
     */
    fun applyErrorState(errorState: ErrorState) {
        when (errorState) {
            ErrorState.None -> {
                txError.fadeOut(200L, 3)
                clEtContainer?.let { applyBackgroundAttr(2130969042, it) }
            }
            is ErrorState.Error -> {
                txError.text = errorState.message
                txError.fadeIn(null, 7)
                applyBackgroundAttr(2130968947, clEtContainer)
            }
        }
    }

    companion object {
        @JvmField
        val hintOffset = (-12f).dpToPx()
    }
}
