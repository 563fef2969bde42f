package app.list

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

/** Pads [view] by the status bar at the top and the navigation bar at the bottom, over its own padding. */
class InsetsListener(view: View) : OnApplyWindowInsetsListener {
    private val top = view.paddingTop
    private val bottom = view.paddingBottom

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        v.setPadding(v.paddingLeft, top + bars.top, v.paddingRight, bottom + bars.bottom)
        return insets
    }
}
