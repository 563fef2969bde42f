package viewutils

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

fun View.setVisible() {
    visibility = View.VISIBLE
}

fun View.setGone() {
    visibility = View.GONE
}

/** Whether this configuration is in night (dark) mode. */
fun Configuration.isNightMode(): Boolean =
    (uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES

/** The colour the theme gives the attribute [attr]. */
fun Context.newColorFromAttr(attr: Int): Int {
    val value = TypedValue()
    theme.resolveAttribute(attr, value, true)
    return if (value.resourceId != 0) getColor(value.resourceId) else value.data
}

/** How long a pop-up stays, in milliseconds. */
private const val POP_UP_DURATION_MS = 3000L

/** Shows [view] in a pop-up at the top of the window, [offset] pixels down, for three seconds. */
fun Activity.showPopUp(view: View, offset: Int) {
    val popUp = PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    popUp.isOutsideTouchable = true
    val anchor = window.decorView
    popUp.showAtLocation(anchor, Gravity.TOP or Gravity.CENTER_HORIZONTAL, 0, offset)
    anchor.postDelayed({ if (popUp.isShowing && !isDestroyed) popUp.dismiss() }, POP_UP_DURATION_MS)
    val detach = object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {}
        override fun onViewDetachedFromWindow(v: View) {
            if (popUp.isShowing) popUp.dismiss()
        }
    }
    anchor.addOnAttachStateChangeListener(detach)
    popUp.setOnDismissListener { anchor.removeOnAttachStateChangeListener(detach) }
}
