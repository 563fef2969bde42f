package app.ui.effects

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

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
