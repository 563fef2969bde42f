package extensions

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.TextView
import app.ui.effects.ViewUtils

/**
 * The view helpers of the send screen's fields, as extensions over [ViewUtils]. The flags are the
 * bits of the parameters left at their defaults (bit 0 the first), as ViewUtils takes them.
 */

/** Holds the animator set of a view's two-way animation (played forward, then reversed). */
class AnimatorHolder {
    var animatorSet: AnimatorSet? = null
}

/** Fades the view in (after [startDelay] ms unless its flag bit is set). */
fun View.fadeIn(startDelay: Long?, flags: Int) =
    ViewUtils.fadeIn(this, (startDelay ?: 0L).toInt(), 0, 0, flags)

/** Fades the view out over [duration] ms (the default when its flag bit is set) and hides it. */
fun View.fadeOut(duration: Long, flags: Int) = ViewUtils.fadeOut(this, duration.toInt(), flags)

fun applyBackgroundAttr(attr: Int, view: View) = ViewUtils.applyBackgroundAttr(attr, view)

fun View.setVisible(visible: Boolean) = ViewUtils.setVisible(this, visible)

fun Float.dpToPx(): Float = ViewUtils.dpToPx(this)

fun Context.resolveColor(attr: Int): Int = ViewUtils.resolveColor(this, attr)

/** Animates the text colour from [from] to [to]. */
fun TextView.textColorAnimator(from: Int, to: Int): ValueAnimator = ViewUtils.animateTextColor(this, from, to)

/** Moves the view from its place up or down by [offset] px. */
fun View.translationYAnimator(offset: Float): Animator = ObjectAnimator.ofFloat(this, View.TRANSLATION_Y, 0f, offset)

/** Whether the clipboard holds text to paste. */
fun Context.isClipboardHasText(): Boolean {
    val clip = getSystemService(ClipboardManager::class.java)?.primaryClip ?: return false
    return clip.itemCount > 0 && !clip.getItemAt(0).coerceToText(this).isNullOrEmpty()
}

fun View.makeVisible() {
    visibility = View.VISIBLE
}

fun View.makeGone() {
    visibility = View.GONE
}

fun Int.toPx(): Int = ViewUtils.dpToPx(this)

/** Draws [urls]' image in a circle with a [borderWidth] px ring in [borderColor] (a network badge). */
fun android.widget.ImageView.setAccessoryIcon(urls: app.ui.effects.ImageUrls, borderWidth: Int, borderColor: Int) =
    ViewUtils.loadImage(this, urls, borderWidth, borderColor)

/**
 * Loads the image of [lightUrl] ([darkUrl] in the dark theme, where there is one) at [sizeDp] into
 * [view], with [placeholder] while it loads or where there is none.
 */
fun loadImage(sizeDp: Int, view: android.widget.ImageView, placeholder: android.graphics.drawable.Drawable?, lightUrl: String?, darkUrl: String?, circle: Boolean) =
    ViewUtils.loadIcon(sizeDp, view, placeholder, lightUrl, darkUrl, circle)
