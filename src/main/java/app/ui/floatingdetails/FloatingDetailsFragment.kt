/*
 * Hosts the floating-rate details sheet inside the exchange flow: it reads its arguments, gets a
 * cached component that injects the presenter, and opens the success or error dialog on the
 * presenter's events. The component lives in a companion cache keyed by the fragment, so it
 * outlasts a single instance and is released when the sheet really leaves. Injection needs the
 * exchange flow's component to exist.
 */
package app.ui.floatingdetails

import android.os.Parcelable
import app.mnemonic.ComponentHolder as ComponentCache
import app.exchange.details.ExchangeDetailsFragment
import exchange.ExchangeFragment as ExchangeFlowFragment
import app.exchange.model.DetailsState
import app.swap.model.RateType as ProviderType
import app.exchange.output.OutputHolder
import app.fee.FeeDescription
import option.OptionEntity
import app.options.OptionItem
import app.options.OptionDetails as PaymentOption
import presentation.PresentationModel
import presentation.observeCommand as listen
import app.ui.floatingdetails.di.FloatingDetailsComponent
import app.processing.ProcessingErrorDialog
import app.swap.ChangellyFragment
import java.math.BigDecimal

class FloatingDetailsFragment() : ExchangeDetailsFragment() {

    companion object {
        val componentCache = ComponentCache<FloatingDetailsComponent>()
    }

    /**
     * Set only by inject; getPresenter throws UninitializedPropertyAccessException if injection
     * has not run.
     */
    lateinit var detailsPm: FloatingDetailsPresenter

    override fun onCreate() {
        val option = requireArguments().getParcelable<Parcelable>("option_key")!! as OptionEntity
        val ordinal = requireArguments().getInt("provider_key")
        // The provider travels as an enum ordinal: ordinal 1 picks the second RateType constant,
        // and an ordinal past the end throws.
        val provider = ProviderType.values()[ordinal]
        // The fee amount travels as a string and is parsed as BigDecimal, e.g. "0.0005"; a missing
        // argument throws at !!.
        val amount = requireArguments().getString("fee_amount_key")?.let(::BigDecimal)!!
        val feeDescription = requireArguments().getParcelable<Parcelable>("fee_description_key")!! as FeeDescription
        ExchangeFlowFragment.component(this)?.also { component ->
            componentCache.get(
                    this,
                FloatingDetailsFactory(option, provider, amount, feeDescription, component)
            )?.inject(this)
        }
    }

    /**
     * With no activity, isFinishing != false reads null != false, which is true, so the component
     * is released then too.
     */
    override fun onDestroy() {
        super.onDestroy()
        // The component goes with the sheet (the cache would otherwise keep the sheet's presenter).
        if (isRemoving || activity?.isFinishing != false || activity?.isChangingConfigurations == true) componentCache.release(this)
    }

    override fun getPresenter(): PresentationModel {
        return detailsPm
    }

    override fun bind(holder: OutputHolder<OptionItem<PaymentOption>, DetailsState>) {
        super.bind(holder)
        // holder must be a FloatingDetailsPresenter. The order made shows in the Changelly sheet
        // over this one; an order that failed, in the error dialog.
        with(holder as FloatingDetailsPresenter) {
            // The success sheet goes to childFragmentManager, so it belongs to this sheet; the
            // error dialog goes to the parent's manager.
            listen(successEvent) { ChangellyFragment().show(childFragmentManager, "ChangellyFloatingProcessingDialog") }
            listen(failureEvent) { ProcessingErrorDialog().show(parentFragmentManager, "ProcessingErrorDialog") }
        }
    }
}
