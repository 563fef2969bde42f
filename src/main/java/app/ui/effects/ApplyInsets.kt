package app.ui.effects

import android.graphics.Rect
import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/** Has [listener] handle the window insets this view is given (again after each requestApplyInsets). */
fun View.doOnApplyInsets(listener: OnApplyWindowInsetsListener) {
    ViewCompat.setOnApplyWindowInsetsListener(this, listener)
}

/**
 * Has [listener] handle the window insets this view is given, with the view's padding as it was
 * when the listener was set (so padding from insets replaces, not adds up).
 */
fun View.setWindowInsetsListener(listener: (View, WindowInsetsCompat, Rect) -> WindowInsetsCompat) {
    val initial = Rect(paddingLeft, paddingTop, paddingRight, paddingBottom)
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets -> listener(view, insets, initial) }
}
