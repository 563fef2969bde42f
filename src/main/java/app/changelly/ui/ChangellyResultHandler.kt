package app.changelly.ui

import app.bottomnav.ActionToScreen
import app.bottomnav.BaseNavFragment
import app.bottomnav.NavigationCommand
import app.transfer.StateSwitchHandler
import navigation.AddressModel

/** Does what the bottom navigation's presenter asks of [fragment]: shows a tab. [id] tells the users apart. */
class ChangellyResultHandler(val fragment: BaseNavFragment, val id: Int) : (NavigationCommand) -> Any? {
    override fun invoke(command: NavigationCommand): Any? = when (command) {
        is NavigationCommand.SelectTab ->
            StateSwitchHandler(fragment, id).invoke(ActionToScreen(command.selection.tab as AddressModel, false))
    }
}
