package consumers

import app.list.ListItem
import io.noone.androidwallet.ui.settings.BaseSettingsViewModel
import io.noone.singleactivity.ui.mvvm.BaseViewModel
import io.reactivex.rxjava3.functions.Consumer
import messages.MainMessage
import navigation.NavigationMessageDispatcher

/**
 * A view model's consumer; [switchId] picks what it does with the value. 15: a rating good enough
 * (true) opens the rate dialog from the about screen's view model. Else: the built settings rows
 * become the [BaseSettingsViewModel]'s settingsItems.
 */
class ViewModelConsumer(private val viewModel: Any, val switchId: Int) : Consumer<Any> {
    @Suppress("UNCHECKED_CAST")
    override fun accept(value: Any) {
        when (switchId) {
            15 -> if (value == true) {
                (viewModel as BaseViewModel).sendCommand { NavigationMessageDispatcher(it).dispatch(MainMessage.ShowRateDialog) }
            }
            else -> (viewModel as BaseSettingsViewModel).settingsItems.value = value as List<ListItem>
        }
    }
}
