package consumers

import currency.FiatCurrency
import io.noone.androidwallet.ui.settings.limits.limitsset.SetLimitsViewModel
import io.reactivex.rxjava3.functions.Consumer

/** Kind 7: each selected fiat currency goes to the set-limits view model's [SetLimitsViewModel.limitsEvents]. */
class ViewModelUpdater(private val viewModel: SetLimitsViewModel, val kind: Int) : Consumer<FiatCurrency> {
    override fun accept(currency: FiatCurrency) {
        viewModel.limitsEvents.accept(currency)
    }
}
