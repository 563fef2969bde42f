package navigation

/** A host of screens that acts on their navigation messages (the activity, a parent screen). */
interface NavigationMessageHandler {

    /** Acts on [message]; returns whether it was handled here (else it goes to the next host up). */
    fun handleNavigationMessage(message: NavigationMessage): Boolean = handleMessage(message)

    /** The same, under the name some screens implement (a host implements one of the two). */
    fun handleMessage(message: NavigationMessage): Boolean = handleNavigationMessage(message)
}
