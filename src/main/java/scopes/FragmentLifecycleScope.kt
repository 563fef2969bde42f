package scopes

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope

/** The coroutine scope of a fragment's view: what runs in it ends when the view is destroyed. */
object FragmentLifecycleScope {

    fun of(fragment: Fragment): CoroutineScope = fragment.viewLifecycleOwner.lifecycleScope
}
