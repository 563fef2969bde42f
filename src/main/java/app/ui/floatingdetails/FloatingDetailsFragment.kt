package app.ui.floatingdetails

import android.os.Parcelable
import app.di.ComponentCache
import app.exchange.details.ExchangeDetailsFragment
import app.exchange.flow.ExchangeFlowFragment
import app.exchange.model.DetailsState
import app.exchange.model.ProviderType
import app.exchange.output.OutputHolder
import app.fee.FeeDescription
import option.OptionEntity
import app.options.OptionItem
import app.payments.PaymentOption
import presentation.PresentationModel
import app.pm.listen
import app.ui.floatingdetails.di.FloatingDetailsComponent
import app.ui.handlers.FragmentInvoker
import app.ui.handlers.FragmentListener
import java.math.BigDecimal

class FloatingDetailsFragment() : ExchangeDetailsFragment() {

    companion object {
        val componentCache = ComponentCache<FloatingDetailsComponent>()
    }

    lateinit var detailsPm: FloatingDetailsPresenter

    override fun onCreate() {
        // Option, fee amount and fee description are required, and a missing one throws here.
        val option = requireArguments().getParcelable<Parcelable>("option_key")!! as OptionEntity
        val ordinal = requireArguments().getInt("provider_key")
        // provider_key stores an enum ordinal. An out-of-range value throws, and reordering
        // ProviderType changes which provider a stored ordinal means.
        val provider = ProviderType.values()[ordinal]
        // The fee arrives as a string such as "0.0005" and is parsed to BigDecimal with its exact
        // digits.
        val amount = requireArguments().getString("fee_amount_key")?.let(::BigDecimal)!!
        val feeDescription = requireArguments().getParcelable<Parcelable>("fee_description_key")!! as FeeDescription
        // Without a parent flow component nothing is injected, and reading detailsPm then throws
        // UninitializedPropertyAccessException.
        ExchangeFlowFragment.component(this)?.also { component ->
            componentCache.get(
                    this,
                FloatingDetailsFactory(option, provider, amount, feeDescription, component)
            )?.inject(this)
        }
    }

    override fun getPresenter(): PresentationModel {
        return detailsPm
    }

    override fun bind(holder: OutputHolder<OptionItem<PaymentOption>, DetailsState>) {
        super.bind(holder)
        // holder must be a FloatingDetailsPresenter. Its success and failure events are routed to
        // fragment handlers.
        with(holder as FloatingDetailsPresenter) {
            listen(successEvent, FragmentInvoker(this@FloatingDetailsFragment, 3))
            listen(failureEvent, FragmentListener(this@FloatingDetailsFragment, 3))
        }
    }
}
