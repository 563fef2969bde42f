package navigation

import androidx.fragment.app.Fragment

/**
 * Delivers a screen's navigation messages to its hosts: the parent screens from the nearest up,
 * then the activity, stopping at the first [NavigationMessageHandler] that handles the message.
 */
class NavigationMessageDispatcher(private val fragment: Fragment) {

    fun dispatch(message: NavigationMessage) {
        var parent = fragment.parentFragment
        while (parent != null) {
            if (parent is NavigationMessageHandler && parent.handleNavigationMessage(message)) return
            parent = parent.parentFragment
        }
        val activity = fragment.activity
        if (activity is NavigationMessageHandler && activity.handleNavigationMessage(message)) return
        throw IllegalStateException("Navigation message $message from ${fragment.javaClass.name} was not handled")
    }
}
