package app.ui.effects

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat

/** Has [listener] handle the window insets this view is given (again after each requestApplyInsets). */
fun View.doOnApplyInsets(listener: OnApplyWindowInsetsListener) {
    ViewCompat.setOnApplyWindowInsetsListener(this, listener)
}
