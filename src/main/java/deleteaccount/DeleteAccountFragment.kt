package deleteaccount

import app.walletdetails.BindingAction
import android.animation.ValueAnimator
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.view.View
import animation.PulseUpdateListener
import base.BaseFragment2
import cards.ViewModelAction
import clicks.ViewClicks
import app.transaction.details.ActionDispatcher
import factories.ComponentFactory
import app.market.BranchingAction
import app.market.BranchingHandler
import handlers.StateHandler
import io.noone.androidwallet.App
import io.noone.androidwallet.databinding.ScreenXrpDeleteAccountBinding
import navigation.MessageListener
import presentation.BindingHelper
import presentation.CommandBindings
import presentation.StateBindings
import app.changelly.ui.ChangellyResultHandler
import app.changelly.ui.SwitchConsumer
import shared.SwitchHandler
import app.transfer.WalletUiHandler
import textbinding.TextBinder
import updates.UpdateHandler
import app.ui.effects.ViewUtils

class DeleteAccountFragment :
    BaseFragment2<DeleteAccountPresenter, ScreenXrpDeleteAccountBinding>(2131558625), MessageListener {

    /**
     * Reads pm, which throws UninitializedPropertyAccessException until it has been assigned.
     */
    override val presenter get() = pm
    override fun bindState(i: DeleteAccountPresenter) {
        // Every binding!! here throws if the view binding has not been created yet.
        BindingHelper.bindTo(ViewClicks.clicks(binding!!.infoBar.btnInfo), i.infoClicks)
        BindingHelper.bindTo(ViewClicks.clicks(binding!!.btnConfirm), i.confirmClicks)
        val ivScan = binding!!.addressView.ivScan
        BindingHelper.bindTo(ViewClicks.clicks(ivScan), i.scanClicks)
        BindingHelper.bindTo(ViewClicks.clicks(binding!!.toolbar.btnBack), i.backClicks)
        BindingHelper.bindTo(ViewClicks.clicks(binding!!.memoLayout.button), i.memoButtonClicks)
        BindingHelper.bindTo(ViewClicks.clicks(binding!!.tvLink), i.linkClicks)
        CommandBindings.bind(i.infoEvents, SwitchHandler(this, 12))
        TextBinder.bind(i.addressInput, binding!!.addressView.etAddress)
        TextBinder.bind(i.memoInput, binding!!.memoLayout.editText)
        CommandBindings.bind(i.messageEvents, ActionHandler(0, this))
        CommandBindings.bind(i.dialogEvents, BindingAction(this, 8))
        CommandBindings.bind(i.prices, StateHandler(this, 13))
        StateBindings.bind(i.loading, BranchingAction(this, 13))
        StateBindings.bind(i.confirmFlow, ViewModelAction(this, 9))
        StateBindings.bind(i.finishFlow, BranchingHandler(this, 10))
        CommandBindings.bind(i.primaryError, ActionDispatcher(this, 11))
        CommandBindings.bind(i.secondaryError, UpdateHandler(this, 7))
        CommandBindings.bind(i.tertiaryError, WalletUiHandler(this, 12))
        CommandBindings.bind(i.extraError, ChangellyResultHandler(this, 8))
        CommandBindings.bind(i.viewEvents, SwitchConsumer(this, 11))
    }

    /**
     * Runs from 0.1 to 1 in 500 ms. ActionHandler restarts it to show an error and reverses it to
     * hide one.
     */
    val pulseAnimator: ValueAnimator = ValueAnimator.ofFloat(.1f, 1f).apply {
        addUpdateListener(PulseUpdateListener(this@DeleteAccountFragment, 1))
        repeatMode = ValueAnimator.REVERSE
        duration = 500L
    }

    override fun getBindingView(): (View) -> ScreenXrpDeleteAccountBinding = ScreenXrpDeleteAccountBinding::bind
    lateinit var pm: DeleteAccountPresenter

    override fun injectDependencies() {
        // assetId is mandatory, so a missing argument fails fast before any component is built.
        val assetId = requireArguments().getString("assetId")
            ?: throw IllegalArgumentException(String.format("%s is required", "assetId"))
        // inject runs only when createComponent returns a component.
        App.createComponent(this, ComponentFactory(1, this, assetId))?.inject(this)
    }

    override fun onMessage(data: String) {
        // Every message delivered to this listener is treated as a scan result.
        BindingHelper.send(presentationModel.scanResults, data)
    }

    override fun onDestroy() {
        // Releases the component from injectDependencies before the base class tears down.
        App.releaseComponent(this)
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Cancels the pulse before the view goes, because its update listener holds this fragment.
        pulseAnimator.cancel()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Requests window insets again each time the screen returns to the foreground.
        binding!!.root.requestApplyInsets()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.selectedCurrency.setSelectable(false)
        val screen = binding!!
        val string = getString(2131952781)
        screen.tvLink.text = string
        // The amount block is dimmed and its inputs are disabled, so the amount cannot be edited
        // here.
        binding!!.tvAmountTitle.alpha = 0.5f
        binding!!.amountView.alpha = 0.5f
        binding!!.amountView.tvFiatHint.isEnabled = false
        binding!!.amountView.tvCryptoHint.isEnabled = false
        binding!!.amountView.etFiat.isEnabled = false
        ViewUtils.setTextColorAttr(binding!!.amountView.etFiat, android.R.attr.textColorSecondary)
        binding!!.amountView.etCrypto.isEnabled = false
        ViewUtils.setTextColorAttr(binding!!.amountView.etCrypto, android.R.attr.textColorSecondary)
        // Memo input accepts digits only and at most 10 characters.
        binding!!.memoLayout.editText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(10))
        binding!!.memoLayout.title.text = getString(2131952376)
        ViewUtils.show(binding!!.memoLayout.button)
        binding!!.memoLayout.editText.inputType = InputType.TYPE_CLASS_NUMBER
    }
}
