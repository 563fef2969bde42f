package app.ui.effects

import android.content.Context
import android.view.View

/** The colour the context's theme gives attr (transparent where the theme sets none). */
fun Context.getThemeColor(attr: Int): Int = ViewUtils.getThemeColor(this, attr)

/** Sets the view's margins, where its layout params take margins. */
fun View.setMargins(left: Int, top: Int, right: Int, bottom: Int) = ViewUtils.setMargins(this, left, top, right, bottom)
