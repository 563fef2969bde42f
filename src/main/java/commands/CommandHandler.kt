package commands

import androidx.fragment.app.Fragment

/**
 * Carries out, on the screen's fragment, the one-off commands its ViewModel sends through
 * BaseViewModel.commands. A command is an action on that fragment, for example navigating away
 * or showing a message; anything else fails the cast.
 */
class CommandHandler(private val fragment: Fragment) {

    @Suppress("UNCHECKED_CAST")
    fun handle(command: Any) {
        (command as (Fragment) -> Unit).invoke(fragment)
    }
}
