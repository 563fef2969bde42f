package consumers

import currency.FiatCurrency
import io.noone.androidwallet.ui.settings.BaseSettingsViewModel
import io.reactivex.rxjava3.functions.Consumer

/**
 * Takes the chosen fiat currency's code into the settings list's state. [switchId] is the id the view model gives this consumer among its others.
 */
class FiatCurrencyConsumer(private val viewModel: BaseSettingsViewModel, val switchId: Int) : Consumer<FiatCurrency> {
    override fun accept(value: FiatCurrency) {
        viewModel.mCurrencyCode.accept(value.code)
    }
}
