package lookup

import androidx.fragment.app.Fragment
import inject.ApproveScreenBindings

/** Finds the dependencies of a screen among its hosts: its parent fragments, then its activity, then the app. */
object DependencyLookup {

    /** The first host of [fragment] that holds the approval screen's dependencies, or null when none does. */
    fun find(fragment: Fragment): ApproveScreenBindings.Dependencies? {
        var parent = fragment.parentFragment
        while (parent != null) {
            if (parent is ApproveScreenBindings.Dependencies) return parent
            parent = parent.parentFragment
        }
        val activity = fragment.activity
        if (activity is ApproveScreenBindings.Dependencies) return activity
        return activity?.application as? ApproveScreenBindings.Dependencies
    }
}
