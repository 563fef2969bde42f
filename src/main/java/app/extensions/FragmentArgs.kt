package app.extensions

import androidx.fragment.app.Fragment
import extensions.FragmentExtensions

/** Sets [args] as this fragment's arguments (extensions.FragmentExtensions.putArgs) and returns it. */
fun <F : Fragment> F.putArgs(vararg args: Pair<String, Any?>): F = FragmentExtensions.putArgs(this, *args)
