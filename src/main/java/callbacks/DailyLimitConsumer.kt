package callbacks

import app.alerts.DailyLimit
import dailylimit.DailyLimitState
import io.noone.androidwallet.ui.settings.BaseSettingsViewModel
import io.reactivex.rxjava3.functions.Consumer

/**
 * Takes the send daily limit (one that is set: the view model passes only non-zero limits) into the settings list's state. [switchId] is the id the view model gives this consumer among its others.
 */
class DailyLimitConsumer(private val viewModel: BaseSettingsViewModel, val switchId: Int) : Consumer<DailyLimit> {
    override fun accept(value: DailyLimit) {
        viewModel.mDailyLimitState.accept(DailyLimitState(true, value))
    }
}
