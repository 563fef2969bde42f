package app.ui.floatingdetails

import app.fee.FeeDescription
import app.swap.model.RateType
import app.ui.floatingdetails.di.FloatingDetailsComponent
import exchangedi.ExchangeComponent
import io.noone.androidwallet.App
import io.noone.androidwallet.ScreenScope
import java.math.BigDecimal
import option.OptionEntity

/**
 * Builds the component of a floating details sheet from the exchange form's [parent] component: its
 * presenter shows [option] (the rate of [provider]) with the network fee [feeAmount] as
 * [feeDescription] tells, on the form's swap (its service and controller), the order made paid by the form's payment.
 */
class FloatingDetailsFactory(
    private val option: OptionEntity,
    private val provider: RateType,
    private val feeAmount: BigDecimal,
    private val feeDescription: FeeDescription,
    private val parent: ExchangeComponent,
) : () -> FloatingDetailsComponent? {

    override fun invoke(): FloatingDetailsComponent = object : FloatingDetailsComponent {
        override fun inject(fragment: FloatingDetailsFragment) {
            val app = App.appComponent
            fragment.detailsPm = FloatingDetailsPresenter(
                app.walletRepositoryProvider.get(),
                feeAmount,
                feeDescription,
                parent.swapService,
                parent.swapController,
                app.settingsStoreProvider.get(),
                parent.resources,
                // The option's details ask the rates of the provider picked.
                OptionEntity(option.details.copy(provider = provider)),
                ScreenScope(app).dependencies(),
                app.dataStoreProvider.get(),
                parent.swapPresenter,
            )
        }
    }
}
