package app.ui.spans

import android.graphics.drawable.Drawable
import android.view.View

/** A drawable placed in a text, and what a tap on it does. */
class DrawableClickSpan(
    val drawable: Drawable?,
    val listener: View.OnClickListener,
)
