package app.ui.effects

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import app.ui.spans.DrawableClickSpan

/** A clickable span that keeps the text as it is drawn (no underline) and passes taps to [click]. */
class UnderlinelessClickSpan(private val click: DrawableClickSpan) : ClickableSpan() {

    override fun onClick(widget: View) {
        click.listener.onClick(widget)
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = false
    }
}
