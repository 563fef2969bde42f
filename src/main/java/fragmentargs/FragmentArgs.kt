package fragmentargs

import androidx.fragment.app.Fragment
import extensions.FragmentExtensions

/** Sets [args] as this fragment's arguments (see [FragmentExtensions.putArgs]) and returns it. */
fun <F : Fragment> F.withArguments(vararg args: Pair<String, Any?>): F = FragmentExtensions.putArgs(this, *args)
