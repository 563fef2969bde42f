/*
 * Displays selectable providers in a RecyclerView and connects the screen to a BuyProvidersPm
 * presenter. The presenter comes from a subcomponent of the BuyHostFragment component.
 * onBindPresentationModel subscribes view methods to the presenter's item, terms,
 * confirm-visibility and loading streams, and feeds back and confirm taps into it. Adapter
 * callbacks for provider and add-card taps reach the presenter's relays through the same
 * BindingHelper calls.
 */
package app.buy.providers

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import android.view.animation.AccelerateDecelerateInterpolator as AnimationInterpolator
import presentation.BaseFragment2
import app.buy2.host.BuyHostFragment
import component.ProvidersComponent
import databinding.ProvidersBinding
import app.mnemonic.ComponentHolder
import model.ProviderInfo
import model.ProviderSelectorDataModel
import presentation.BindingHelper
import presentation.Observables
import presentation.Presenter
import providers.ProvidersAdapter
import app.buy2.adapter.BuyItemDecoration as ProvidersItemDecoration
import marketlist.MarketItemAnimator as ListItemAnimator
import extensions.clicks
import views.applyWindowInsets
import extensions.setVisible

class ProvidersFragment : BaseFragment2<ProvidersBinding>(R.layout.fragment_providers) {

    /**
     * Because this is lateinit, providePresentationModel throws if it runs before pm has been
     * assigned.
     */
    lateinit var pm: BuyProvidersPm

    private val adapter by lazy { ProvidersAdapter(::onProviderClicked, ::onAddCardClicked) }

    override fun providePresentationModel(): Presenter = pm

    override fun bindingFactory(): (View) -> ProvidersBinding = ProvidersBinding::bind

    /**
     * If no parent component is found, or get returns null, nothing is injected and pm stays
     * unset.
     */
    override fun injectDependencies() {
        val parentComponent = BuyHostFragment.componentHolder.find(this)
        if (parentComponent != null) {
            componentHolder.get(this) { parentComponent.providersComponent() }?.inject(this)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.root.applyWindowInsets(0)
        binding!!.toolbar.tvTitle.setText(R.string.select_reward)

        binding!!.layoutConfirm.root.setLayerType(
                View.LAYER_TYPE_HARDWARE,
                null
        )
        with(binding!!.rvProviders) {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@ProvidersFragment.adapter
            AnimationInterpolator()
            itemAnimator = ListItemAnimator()
            addItemDecoration(ProvidersItemDecoration(requireContext()))
        }
    }

    override fun onBindPresentationModel(model: Presenter) {
        // The model is cast to BuyProvidersPm, so any other Presenter type throws here.
        with(model as BuyProvidersPm) {
            // Each emitted list replaces the adapter contents via submitList.
            Observables.bind(items, adapter::submitList)

            Observables.bind(termsAndPolicy, this@ProvidersFragment::showTermsAndPolicy)

            Observables.bind(cardConfirmButtonVisible, this@ProvidersFragment::showCardConfirmButton)

            Observables.bind(confirmButtonLoading, this@ProvidersFragment::showConfirmButtonLoading)

            // Back and confirm button taps are pushed into the presenter's backClicks and
            // confirmClicks.
            BindingHelper.bind(binding!!.toolbar.btnBack.clicks(), backClicks)
            BindingHelper.bind(binding!!.layoutConfirm.btnConfirm.clicks(), confirmClicks)
        }
    }

    private fun onProviderClicked(provider: ProviderInfo) {
        BindingHelper.accept((presentationModel as BuyProvidersPm).providerClicks, provider)
    }

    private fun onAddCardClicked() {
        BindingHelper.passTo(Unit, (presentationModel as BuyProvidersPm).addCardClicks)
    }

    /**
     * Any emission makes the terms text visible, and nothing in this class hides it again.
     */
    private fun showTermsAndPolicy(provider: ProviderSelectorDataModel) {
        binding!!.layoutConfirm.tvTerms.setVisible(true)
    }

    private fun showCardConfirmButton(show: Boolean) {
        binding!!.layoutConfirm.root.setVisible(show)
    }

    /**
     * While loading, the overlay and spinner show and the confirm button ignores taps; all three
     * revert when false arrives.
     */
    private fun showConfirmButtonLoading(isLoading: Boolean) {
        binding!!.viewLoadingOverlay.setVisible(isLoading)
        binding!!.layoutConfirm.loading.root.setVisible(isLoading)
        binding!!.layoutConfirm.btnConfirm.isClickable = !isLoading
    }

    /**
     * A static holder shared by every instance; JvmField exposes it to Java callers as a plain
     * static field.
     */
    companion object {
        @JvmField
        val componentHolder = ComponentHolder<ProvidersComponent>()
    }
}
