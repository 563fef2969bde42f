package app.bottomnav

import android.graphics.Rect
import android.view.View
import app.ui.effects.applyPadding as applyInsetPadding
import app.ui.effects.hide
import app.ui.effects.show
import io.noone.androidwallet.databinding.ScreenBottomNavigationBinding
import androidx.core.view.WindowInsetsCompat
import uibase.BottomPaddingAware

class WindowInsetsHandler(
    private val fragment: BaseNavFragment,
) : (View, WindowInsetsCompat, Rect) -> WindowInsetsCompat {
    override fun invoke(v: View, insets: WindowInsetsCompat, initial: Rect): WindowInsetsCompat {
        val impl = insets
        // Inset type 8 is the IME, 2 the navigation bars
        val imeInsets = impl.getInsets(8).bottom
        val navInsets = impl.getInsets(2).bottom
        val binding = fragment.binding as ScreenBottomNavigationBinding
        binding.contentContainer.applyInsetPadding(bottom = imeInsets)
        binding.bottomNav.applyInsetPadding(bottom = navInsets)
        // While the keyboard is shown, the nav bar is hidden and the visible screen drops its
        // bottom padding to 0.
        if (impl.isVisible(8)) {
            binding.bottomNav.hide()
            (fragment.currentFragment() as? BottomPaddingAware)?.setBottomPadding(
                0,
            )
        } else {
            binding.bottomNav.show()
            // Posted so the height is read on a later pass, after show() has had a chance to lay
            // the bar out again.
            binding.bottomNav.post {
                // The view may be gone when this runs; then nothing is done. Every child that
                // takes it gets the bar's height as its bottom padding.
                if (fragment.isAdded && fragment.view != null) {
                    val height = binding.bottomNav.height
                    fragment.childFragmentManager.fragments.forEach { (it as? BottomPaddingAware)?.setBottomPadding(height) }
                }
            }
        }
        // The insets are returned as received.
        return insets
    }
}
