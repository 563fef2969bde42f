package navigation

import routing.ScreenRoute

/**
 * A screen that a host (the bottom navigation, a sheet) opens without knowing its class: each
 * subclass makes its fragment in createFragment (ScreenRoute's).
 */
abstract class AddressModel : ScreenRoute
