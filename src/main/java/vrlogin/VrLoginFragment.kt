package vrlogin

import androidx.fragment.app.Fragment

/**
 * The base of the account sign-in screen shown inside a tab of the bottom navigation: a second-level screen,
 * from which back returns to the home tab (app.bottomnav.MainFragment).
 */
abstract class VrLoginFragment : Fragment()
