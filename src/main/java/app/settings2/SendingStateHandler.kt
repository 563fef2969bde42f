package app.settings2

import androidx.lifecycle.Observer

/** Shows the selected wallet's name in [fragment]'s header. */
class SendingStateHandler(private val fragment: SettingsFragment) : Observer<String> {
    override fun onChanged(value: String) {
        fragment.binding.selectedAccountName.text = value
    }
}
