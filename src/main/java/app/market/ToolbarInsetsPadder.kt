package app.market

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Run after the market screen's first layout: keeps its top bar below the status bar and its list
 * clear of the navigation bar, by the window's insets.
 */
internal class ToolbarInsetsPadder(private val fragment: MarketFragment) : Runnable {
    override fun run() {
        val root = fragment.view ?: return
        val insets = ViewCompat.getRootWindowInsets(root) ?: return
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        root.setPadding(root.paddingLeft, bars.top, root.paddingRight, root.paddingBottom)
        fragment.setContentBottomPadding(bars.bottom)
    }
}
