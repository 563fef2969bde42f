package views

import android.view.View
import android.widget.TextView
import app.ui.effects.ViewUtils

/** Makes the view visible. */
fun View.show() = ViewUtils.show(this)

/** Hides the view (see [ViewUtils.hide]). */
fun View.hide() = ViewUtils.hide(this)

/** Colours [view]'s text with the theme colour of [attr]. */
fun applyColorAttr(attr: Int, view: TextView) {
    view.setTextColor(ViewUtils.resolveColor(view.context, attr))
}
