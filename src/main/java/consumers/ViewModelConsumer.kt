package consumers

import app.list.ListItem
import io.noone.androidwallet.ui.settings.BaseSettingsViewModel
import io.reactivex.rxjava3.functions.Consumer

/**
 * Shows the built settings rows: they become the view model's [BaseSettingsViewModel.settingsItems]. [switchId] is the id the view model gives this consumer among its others.
 */
class ViewModelConsumer(private val viewModel: BaseSettingsViewModel, val switchId: Int) : Consumer<List<ListItem>> {
    override fun accept(value: List<ListItem>) {
        viewModel.settingsItems.value = value
    }
}
