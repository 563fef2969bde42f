package app.ui.effects

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** Colours the text with the theme colour of [attr]. */
fun TextView.setTextColorAttr(attr: Int) {
    setTextColor(ViewUtils.resolveColor(context, attr))
}

/** Tints the image with the theme colour of [attr]. */
fun ImageView.setIconTint(attr: Int) {
    imageTintList = ColorStateList.valueOf(ViewUtils.resolveColor(context, attr))
}

/** Gives [view] the theme colour of [attr] as its background colour. */
fun setBackground(attr: Int, view: View) {
    view.setBackgroundColor(ViewUtils.resolveColor(view.context, attr))
}

/** Sets all four paddings of the view. */
fun View.setViewPadding(left: Int, top: Int, right: Int, bottom: Int) {
    setPadding(left, top, right, bottom)
}

/** Sets the paddings given and keeps the others. */
fun View.applyPadding(
    left: Int = paddingLeft,
    top: Int = paddingTop,
    right: Int = paddingRight,
    bottom: Int = paddingBottom
) {
    setPadding(left, top, right, bottom)
}

/**
 * The view types around [position]: the previous row's (null for the first row) and the row's own
 * (null when the adapter is missing or has no such row).
 */
fun RecyclerView.Adapter<*>?.findPairAt(position: Int): Pair<Int?, Int?> {
    if (this == null || position !in 0 until itemCount) return Pair(null, null)
    val previous = if (position > 0) getItemViewType(position - 1) else null
    return Pair(previous, getItemViewType(position))
}

/** The inflater of this group's context, for inflating its children. */
fun ViewGroup.layoutInflater(): LayoutInflater = LayoutInflater.from(context)

/** Loads [lightUrl] in the light theme and [darkUrl] (when there is one) in the dark theme. */
fun ImageView.themePlus(lightUrl: String?, darkUrl: String?) =
    ViewUtils.loadIcon(0, this, null, lightUrl, darkUrl, false)

/** Sets the given margins (px) of the view's margin layout params; the others stay as they are. */
fun View.updateMargins(left: Int? = null, top: Int? = null, right: Int? = null, bottom: Int? = null) {
    val params = layoutParams as? ViewGroup.MarginLayoutParams ?: return
    params.setMargins(
        left ?: params.leftMargin,
        top ?: params.topMargin,
        right ?: params.rightMargin,
        bottom ?: params.bottomMargin
    )
    layoutParams = params
}
