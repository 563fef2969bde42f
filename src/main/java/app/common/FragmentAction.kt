package app.common

import android.widget.Toast
import androidx.fragment.app.Fragment

/** What a screen does with a text its presenter sends: kind 1 shows it as a short toast. */
class FragmentAction(private val fragment: Fragment, private val kind: Int) : (String) -> Unit {
    override fun invoke(text: String) {
        when (kind) {
            1 -> Toast.makeText(fragment.requireContext(), text, Toast.LENGTH_SHORT).show()
            else -> throw IllegalArgumentException("No fragment action of kind $kind")
        }
    }
}
