/*
 * Sets a TextView's text color, or posts gradient work, from the appearance's scheme for the
 * view's layout direction, resetting to the theme's primary text color when no scheme exists.
 */
package ui.text

import android.widget.TextView
import app.core.TaskRunner
import app.ui.effects.ViewUtils
import appearance.AssetAppearance

fun applyTextGradient(view: TextView, appearance: AssetAppearance?) {
    // Cancels work posted by an earlier call so it cannot override this one.
    val prev = view.getTag(R.id.tag_gradient_runnable) as? Runnable
    prev?.let(view::removeCallbacks)
    if (appearance == null) {
        view.paint.shader = null
        ViewUtils.setTextColorFromAttr(view, android.R.attr.textColorPrimary)
        ViewUtils.applyStyleAttr(2130968696, view)
        return
    }
    val rtl = ViewUtils.isRtl(view)
    val grad = if (rtl) appearance.rtlScheme else appearance.ltrScheme
    if (grad == null) {
        view.paint.shader = null
        ViewUtils.setTextColorFromAttr(view, android.R.attr.textColorPrimary)
        ViewUtils.applyStyleAttr(2130968696, view)
        return
    }
    val colors = grad.colors
    // One color needs no shader, so a plain text color is used.
    if (colors.size == 1) {
        view.paint.shader = null
        view.setTextColor(colors.first())
    } else {
        val r = TaskRunner(3, view, grad)
        view.setTag(R.id.tag_gradient_runnable, r)
        view.post(r)
    }
    ViewUtils.applyShadow(grad.shadows, view)
}
