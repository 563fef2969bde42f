package io.noone.ui_components.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.effects.RunnableAction
import io.noone.androidwallet.R

/**
 * A text followed on the same line by a sub text: the sub text is always shown whole and the text
 * (the view with id ellipsize) is cut with an ellipsis to the width that is left.
 */
class TextViewChainSubTextWithEllipsize @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private val textView: TextView
    private val subTextView: TextView

    init {
        orientation = HORIZONTAL
        LayoutInflater.from(context).inflate(R.layout.view_text_chain_sub_text, this, true)
        textView = requireViewById(R.id.ellipsize)
        subTextView = requireViewById(R.id.subText)
    }

    /** Shows [text] and [subText]; an empty sub text is hidden. The widths are set after layout. */
    fun setTexts(text: CharSequence?, subText: CharSequence?) {
        textView.text = text
        subTextView.text = subText
        subTextView.visibility = if (subText.isNullOrEmpty()) GONE else VISIBLE
        post(RunnableAction(this, 0))
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (w != oldw) post(RunnableAction(this, 0))
    }

    companion object {
        /** Limits the text to the width the sub text leaves free, so only the text is ellipsized. */
        @JvmStatic
        fun updateEllipsize(view: TextViewChainSubTextWithEllipsize) {
            val subWidth = if (view.subTextView.visibility == GONE) 0 else view.subTextView.width
            val free = view.width - view.paddingLeft - view.paddingRight - subWidth
            if (free <= 0) return
            if (view.textView.maxWidth != free) {
                view.textView.maxWidth = free
                view.textView.requestLayout()
            }
        }
    }
}
