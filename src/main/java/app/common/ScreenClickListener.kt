package app.common

import android.view.View
import androidx.fragment.app.Fragment

/** Kind-switch click listener; kind 3: the screen's back button goes back. */
class ScreenClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            3 -> (target as Fragment).requireActivity().onBackPressedDispatcher.onBackPressed()
            else -> throw IllegalArgumentException("No kind $kind")
        }
    }
}
