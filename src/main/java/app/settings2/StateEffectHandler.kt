package app.settings2

import androidx.lifecycle.Observer
import app.list.ListItem
import app.settings.account.SettingsAdapter

/** Shows the view model's settings rows in [fragment]'s list. */
class StateEffectHandler(private val fragment: SettingsFragment) : Observer<List<ListItem>> {
    override fun onChanged(value: List<ListItem>) {
        (fragment.binding.list.adapter as SettingsAdapter).submit(value)
    }
}
