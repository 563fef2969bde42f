package app.bottomnav

import home.TabSelection

/** What the bottom navigation's presenter asks its screen to do. */
sealed class NavigationCommand {

    /** Shows the tab of [selection]. */
    data class SelectTab(val selection: TabSelection) : NavigationCommand()
}
