/*
 * Pairs a destination screen with whether its fragment must be recreated.
 */
package app.bottomnav

import navigation.AddressModel

data class ActionToScreen(
    val screen: AddressModel,
    val isNeedRestart: Boolean
)
