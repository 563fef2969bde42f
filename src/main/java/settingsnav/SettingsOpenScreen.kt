package settingsnav

import androidx.fragment.app.Fragment
import app.settings2.SettingsFragment
import navigation.AddressModel
import screens.MoreScreen

/** The settings tab opened from elsewhere, under the "More" tab's tag; [id] tells the callers apart. */
class SettingsOpenScreen(val id: Int) : AddressModel() {
    override fun createFragment(): Fragment = SettingsFragment()

    override fun tag(): String = MoreScreen.instance.tag()
}
