package navigation

/** Where a screen asks to go: [Next] on to its next step, [Back] back where it came from. */
sealed class NavigationEvent {
    object Next : NavigationEvent()

    object Back : NavigationEvent()
}
