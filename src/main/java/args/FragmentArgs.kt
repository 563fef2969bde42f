package args

import androidx.fragment.app.Fragment
import extensions.FragmentExtensions

/** Puts [args] into the fragment's arguments. */
fun <F : Fragment> F.putArgs(vararg args: Pair<String, Any?>): F = FragmentExtensions.putArgs(this, *args)
