package app.ui.fragment

import androidx.fragment.app.Fragment

/**
 * Base exception that keeps the fragment it refers to.
 */
abstract class FragmentStateException(
    val fragment: Fragment,
    message: String?
) : RuntimeException(message)
