/*
 * Shows the buy screen: a list of buy items, a confirm button, terms text and an error label, all
 * driven by an ExchangeViewModel. attachPresenter looks up the host screen's component, then gets
 * or creates a BuyComponent for this fragment in the shared presenterRegistry and injects it;
 * onDestroy releases that entry. bindViewModel routes each view-model stream to a small handler
 * object that receives this fragment or the adapter, while list callbacks and clicks flow back
 * into the view model. Navigation messages are handled here only for the providers screen and are
 * otherwise passed up to the activity.
 */
package app.buy2

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.buy2.adapter.BuyAdapter
import app.buy2.adapter.BuyItemDecoration
import app.buy2.databinding.BuyBinding
import app.buy2.di.BuyComponent
import app.buy2.dialog.BuyProvidersDialog
import app.buy2.host.BuyHostFragment
import app.buy2.messages.ShowProvidersMessage
import app.buy2.model.BuyEvent
import app.buy2.model.BuyItemModel
import app.buy.providers.ProvidersFragment
import state.StateKey as StateRegistry
import navigation.NavigationMessageHandler as MessageHandler
import navigation.NavigationMessage as StateItem
import presentation.bindTo
import app.presentation.handle
import presentation.send
import app.rx.combine.BooleanExtra
import app.rx.combine.IntExtra
import base.BaseFragment2
import app.ui.effects.RegistryCache
import app.ui.effects.ViewUtils
import extensions.clicks
import fragmentnav.navigateTo as navigate
import app.ui.selector.SelectorDialogHandler

class BuyFragment: BaseFragment2<ExchangeViewModel, BuyBinding>(R.layout.buy_layout), MessageHandler {

    companion object {
        /**
         * Shared by all instances; entries are keyed by the owning fragment, so attachPresenter
         * and onDestroy must pass the same instance.
         */
        val presenterRegistry = StateRegistry<BuyComponent>()

        /**
         * Runs once, when the class is first initialized, so the image lambdas are in
         * RegistryCache before any instance shows its list.
         */
        init {
            // Flag images of the payment currencies, keyed by their URL
            with(RegistryCache.entries) {
                put("https://api.noone.io/static/pay/flags/NGN.png") {
                    NgnFlag()
                }
                put("https://api.noone.io/static/pay/flags/NZD.png") {
                    NzdFlag()
                }
                put("https://api.noone.io/static/pay/flags/RU.png") {
                    FedFlag()
                }
                put("https://api.noone.io/static/pay/flags/RUB.png") {
                    RubFlag()
                }
                put("https://api.noone.io/static/pay/flags/SGD.png") {
                    SgdFlag()
                }
                put("https://api.noone.io/static/pay/flags/TRY.png") {
                    TryFlag()
                }
                put("https://api.noone.io/static/pay/flags/USD.png") {
                    UsdFlag()
                }
                put("https://api.noone.io/static/pay/flags/AED.png") {
                    AedFlag()
                }
                put("https://api.noone.io/static/pay/flags/AUD.png") {
                    AudFlag()
                }
                put("https://api.noone.io/static/pay/flags/BGN.png") {
                    BgnFlag()
                }
                put("https://api.noone.io/static/pay/flags/BRL.png") {
                    BrlFlag()
                }
                put("https://api.noone.io/static/pay/flags/CAD.png") {
                    CadFlag()
                }
                put("https://api.noone.io/static/pay/flags/CHF.png") {
                    ChfFlag()
                }
                put("https://api.noone.io/static/pay/flags/CZK.png") {
                    CzkFlag()
                }
                put("https://api.noone.io/static/pay/flags/DKK.png") {
                    DkkFlag()
                }
                put("https://api.noone.io/static/pay/flags/EUR.png") {
                    EurFlag()
                }
                put("https://api.noone.io/static/pay/flags/GBP.png") {
                    GbpFlag()
                }
                put("https://api.noone.io/static/pay/flags/GEL.png") {
                    GelFlag()
                }
                put("https://api.noone.io/static/pay/flags/IDR.png") {
                    IdrFlag()
                }
                put("https://api.noone.io/static/pay/flags/ILS.png") {
                    IlsFlag()
                }
                put("https://api.noone.io/static/pay/flags/INR.png") {
                    InrFlag()
                }
                put("https://api.noone.io/static/pay/flags/JPY.png") {
                    JpyFlag()
                }
            }
        }
    }

    /**
     * Holds a string resource id, which onViewCreated applies with setText to both title views.
     */
    private val titleScreen by IntExtra("ARGS_TITLE_SCREEN")
    private val isShowToolbar by BooleanExtra("ARGS_IS_SHOW_TOOLBAR")
    /**
     * Read through model; reading it before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var pm: ExchangeViewModel
    /**
     * Built on first access, in onViewCreated or bindViewModel; its three callbacks feed item
     * clicks and amount text into the view model and open the providers dialog.
     */
    private val adapter: BuyAdapter by lazy { BuyAdapter(::onItemClick, ::onTextChanged, ::showProvidersDialog) }

    /**
     * Fades the error label from 0.1 to full opacity over 500 ms; ShowErrorHandler starts and
     * reverses it. It is built at construction time, but the update listener reads binding only
     * while the animation runs.
     */
    val contentAnimator = run {
        val alphaAnimator = AnimatorSet()
        ValueAnimator.ofFloat(0.1f, 1f).apply {
            addUpdateListener(AlphaUpdateListener(this@BuyFragment))
            repeatMode = ValueAnimator.REVERSE
            duration = 500L
        }.also {
            alphaAnimator.playTogether(it)
        }
        alphaAnimator
    }


    override val model: ExchangeViewModel
    get() = pm


    /**
     * If the host's component is not found, nothing is injected.
     */
    override fun attachPresenter() {
        val hostComponent = BuyHostFragment.componentRegistry.find(this)
        hostComponent?.let { component ->
            presenterRegistry.getOrCreate(
                owner = this,
                factory = {
                    BuyComponent.create(component)
                }
            )?.inject(this)
        }
    }

    override fun onDestroy() {
        presenterRegistry.release(this)
        super.onDestroy()
    }

    /**
     * Stops the fade before the view goes away, since its update listener writes into the
     * binding's error label.
     */
    override fun onDestroyView() {
        contentAnimator.cancel()
        super.onDestroyView()
    }

    override val bindingFactory: (View) -> BuyBinding
    get() = BuyBinding::bind

    /**
     * Asks for fresh buy data every time the screen returns to the foreground.
     */
    override fun onResume() {
        super.onResume()
        presentationModel.screenShown.send(BuyEvent.BUY_DATA)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ViewUtils.applyInsetsPaddingToBottom(binding.root)

        binding.tvTitle.setText(titleScreen)
        binding.toolbar.tvTitle.setText(titleScreen)

        // Exactly one of the plain title and the toolbar is visible: when the extra is true, the
        // toolbar shows and the plain title hides.
        val showToolbar = isShowToolbar
        ViewUtils.setVisible(binding.tvTitle, !showToolbar)
        ViewUtils.setVisible(binding.toolbar.root, showToolbar)

        binding.toolbar.btnBack.clicks().bindTo(presentationModel.backClicks)

        binding.rvItems.run {
            // With no item animator, list updates appear without change animations.
            itemAnimator = null
            layoutManager =  LinearLayoutManager(requireContext())
            adapter = this@BuyFragment.adapter
            addItemDecoration(BuyItemDecoration(requireContext()))
        }
    }

    /**
     * SubmitOrSessionHandler, EnableConfirmHandler and LoadingStateHandler all take mode 0 here,
     * which selects their BuyAdapter or BuyFragment branch. loadingState drives confirm-button
     * enabling and terms visibility, while refreshingState drives the loading overlay.
     */
    override fun bindViewModel(presenter: ExchangeViewModel) {
        presenter
            .run {
                itemsState.bindTo(SubmitOrSessionHandler(0, adapter))
                actions.handle(SelectorDialogHandler(1, this@BuyFragment))
                resetEvents.handle { showProvidersDialog() }
                promptState.bindTo(TermsAndPolicyHandler(this@BuyFragment))
                exchangeState.bindTo(ShowErrorHandler(this@BuyFragment))
                loadingState.bindTo(EnableConfirmHandler(0, this@BuyFragment))
                refreshingState.bindTo(LoadingStateHandler(0, this@BuyFragment))
                binding.btnConfirm.clicks().bindTo(feeSignal)
            }
    }

    private fun onItemClick(item: BuyItemModel) {
        presentationModel.itemClicks.send(item)
    }

    private fun onTextChanged(text: String) {
        presentationModel.amountField.setText(text)
    }

    private fun showProvidersDialog() {
        BuyProvidersDialog().show(parentFragmentManager, "BuyProvidersDialog")
    }

    /**
     * ShowProvidersMessage opens ProvidersFragment on the activity's fragment manager and counts
     * as handled; anything else goes to the activity when it implements the same handler, and
     * returns false otherwise.
     */
    override fun handleMessage(message: StateItem): Boolean = when(message) {
        is ShowProvidersMessage -> requireActivity().supportFragmentManager.navigate(ProvidersFragment()).let { true }
        else -> (requireActivity() as? MessageHandler)?.handleMessage(message) ?: false
    }

}
