package app.ui.effects

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.EditText
import android.widget.TextView

// The view helpers of the account-connect form's rows.

/** Pads the view by the system bar insets on every side (see [ViewUtils.applyInsets]). */
fun View.applyInsets() = ViewUtils.applyInsets(this, 0, 7)

/** Shows the field's text (true) or hides it as a password. */
fun EditText.setPasswordVisible(visible: Boolean) = ViewUtils.setPasswordVisible(this, visible)

/** The theme colour of [attr] (transparent when the theme has none). */
fun Context.resolveColor(attr: Int): Int = ViewUtils.resolveColor(this, attr)

/**
 * Makes each link text of [links] (where the text shows it) a tappable part in [textColor], bold when
 * [isBold], that runs its action.
 */
fun TextView.setClickableSpans(vararg links: Pair<String, () -> Unit>, textColor: Int, isBold: Boolean) {
    val spannable = SpannableString(text)
    for ((link, action) in links) {
        val start = spannable.indexOf(link)
        if (link.isEmpty() || start < 0) continue
        val end = start + link.length
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                action()
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = textColor
                ds.isUnderlineText = false
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        if (isBold) spannable.setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    text = spannable
    movementMethod = LinkMovementMethod.getInstance()
}
