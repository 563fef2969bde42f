package consumers

import io.noone.androidwallet.ui.settings.BaseSettingsViewModel
import io.reactivex.rxjava3.functions.Consumer

/**
 * Takes the user's display name into the settings list's state. [switchId] is the id the view model gives this consumer among its others.
 */
class DataStoreConsumer(private val viewModel: BaseSettingsViewModel, val switchId: Int) : Consumer<String> {
    override fun accept(value: String) {
        viewModel.mDisplayName.accept(value)
    }
}
