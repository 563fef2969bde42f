package io.noone.ui_components.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import io.noone.androidwallet.R

/**
 * A line of text followed by its chain name and the amount with its ticker: when the line is too
 * narrow, only the text is shortened (ellipsized), so the chain and the amount stay whole.
 */
class TextViewChainTextAndTikerWithEllipsize @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        orientation = HORIZONTAL
        LayoutInflater.from(context).inflate(R.layout.view_chain_text_and_ticker, this, true)
    }

    /** The amount with its ticker. */
    val ticker: TextView
        get() = requireViewById(R.id.tv_amount_and_ticker)

    /** Sets the line's [text], its [chain] name (hidden when empty) and the [amount] with its ticker. */
    fun setTexts(text: CharSequence, chain: CharSequence, amount: CharSequence) {
        requireViewById<TextView>(R.id.chain_text_main).text = text
        requireViewById<TextView>(R.id.ellipsize).apply {
            this.text = chain
            visibility = if (chain.isEmpty()) GONE else VISIBLE
        }
        ticker.text = amount
        post { refreshEllipsize(this) }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (w != oldw) post { refreshEllipsize(this) }
    }

    companion object {

        /** Gives the text the width the chain name and the amount leave it. */
        @JvmStatic
        fun refreshEllipsize(view: TextViewChainTextAndTikerWithEllipsize) {
            val text = view.requireViewById<TextView>(R.id.chain_text_main)
            val chain = view.requireViewById<TextView>(R.id.ellipsize)
            val amount = view.requireViewById<TextView>(R.id.tv_amount_and_ticker)
            val others = listOf(chain, amount).filter { it.visibility != GONE }.sumOf { child ->
                child.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED)
                val params = child.layoutParams as MarginLayoutParams
                child.measuredWidth + params.leftMargin + params.rightMargin
            }
            val available = view.width - view.paddingLeft - view.paddingRight - others
            text.maxWidth = available.coerceAtLeast(0)
            text.requestLayout()
        }
    }
}
