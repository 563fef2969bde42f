package app.navigation

import navigation.NavigationMessage

/** What a deep link opens: the navigation message of its screen, null when it opens none. */
class NavigationResult private constructor(val message: NavigationMessage?) {

    companion object {
        @JvmStatic
        fun of(message: NavigationMessage?) = NavigationResult(message)
    }
}
