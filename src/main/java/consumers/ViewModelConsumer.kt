package consumers

import app.alerts.DailyLimit
import app.list.ListItem
import currency.FiatCurrency
import io.noone.androidwallet.ui.settings.BaseSettingsViewModel
import io.noone.androidwallet.ui.settings.limits.limitsset.SetLimitsViewModel
import io.noone.singleactivity.ui.mvvm.BaseViewModel
import io.reactivex.rxjava3.functions.Consumer
import messages.MainMessage
import java.math.RoundingMode
import navigation.NavigationMessageDispatcher

/**
 * A view model's consumer; [switchId] picks what it does with the value. 15: a rating good enough
 * (true) opens the rate dialog from the about screen's view model. 4: the selected currency and
 * the daily limit (kept in US dollars) give the set-limits dialog its currency
 * ([SetLimitsViewModel.errorMessage], the field's prefix) and the limit in that currency
 * ([SetLimitsViewModel.infoMessage], empty while none is set). Else: the built settings rows
 * become the [BaseSettingsViewModel]'s settingsItems.
 */
class ViewModelConsumer(private val viewModel: Any, val switchId: Int) : Consumer<Any> {
    @Suppress("UNCHECKED_CAST")
    override fun accept(value: Any) {
        when (switchId) {
            15 -> if (value == true) {
                (viewModel as BaseViewModel).sendCommand { NavigationMessageDispatcher(it).dispatch(MainMessage.ShowRateDialog) }
            }
            4 -> {
                val (currency, limit) = value as Pair<FiatCurrency, DailyLimit>
                val limits = viewModel as SetLimitsViewModel
                limits.errorMessage.value = currency.code
                limits.infoMessage.value = if (limit.amount.signum() == 0) ""
                    else limit.amount.multiply(currency.rate).setScale(2, RoundingMode.HALF_EVEN).toPlainString()
            }
            else -> (viewModel as BaseSettingsViewModel).settingsItems.value = value as List<ListItem>
        }
    }
}
