/*
 * Declares an empty Fragment subclass that adds no members of its own.
 */
package app.ui.base

import androidx.fragment.app.Fragment

class BaseFragment : Fragment()
