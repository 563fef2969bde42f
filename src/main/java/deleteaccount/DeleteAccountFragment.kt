/*
 * Screen for deleting an XRP account. It wires view clicks and text fields into a
 * DeleteAccountPresenter and renders the presenter's states and commands. injectDependencies needs
 * an assetId argument before the component can inject pm, and bindState then connects every
 * control. A confirm flow opens a dialog whose positive button feeds deleteConfirmed, while the
 * finish flow hides the error. Scanner results arrive as strings through onMessage and are sent to
 * presentationModel.scanResults.
 */
package deleteaccount

import android.animation.ValueAnimator
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.view.View
import animation.PulseUpdateListener
import base.BaseFragment2
import clicks.ViewClicks
import factories.ComponentFactory
import io.noone.androidwallet.App
import io.noone.androidwallet.databinding.ScreenXrpDeleteAccountBinding
import navigation.MessageListener
import presentation.BindingHelper
import presentation.CommandBindings
import presentation.StateBindings
import textbinding.TextBinder
import app.ui.effects.ViewUtils
import app.wallet7.RippleWallet
import androidx.appcompat.app.AlertDialog
import domain.SimpleErrorModel
import ripple.send.SendResult
import java.math.BigDecimal

class DeleteAccountFragment :
    BaseFragment2<DeleteAccountPresenter, ScreenXrpDeleteAccountBinding>(2131558625), MessageListener {

    /**
     * Reads pm on every access, so using presenter before pm is assigned throws
     * UninitializedPropertyAccessException.
     */
    override val presenter get() = pm
    override fun bindState(i: DeleteAccountPresenter) {
        BindingHelper.bindTo(ViewClicks.clicks(binding!!.infoBar.btnInfo), i.infoClicks)
        BindingHelper.bindTo(ViewClicks.clicks(binding!!.btnConfirm), i.confirmClicks)
        val ivScan = binding!!.addressView.ivScan
        BindingHelper.bindTo(ViewClicks.clicks(ivScan), i.scanClicks)
        BindingHelper.bindTo(ViewClicks.clicks(binding!!.toolbar.btnBack), i.backClicks)
        BindingHelper.bindTo(ViewClicks.clicks(binding!!.memoLayout.button), i.memoButtonClicks)
        BindingHelper.bindTo(ViewClicks.clicks(binding!!.tvLink), i.linkClicks)
        // Each infoEvents value shows or hides tvInfo.
        CommandBindings.bind(i.infoEvents) { ViewUtils.setVisible(binding!!.tvInfo, it) }
        TextBinder.bind(i.addressInput, binding!!.addressView.etAddress)
        TextBinder.bind(i.memoInput, binding!!.memoLayout.editText)
        // Mode 0 makes ActionHandler render each message as a SimpleErrorModel in tvError with the
        // pulse animation.
        CommandBindings.bind(i.messageEvents, ActionHandler(0, this))
        CommandBindings.bind(i.dialogEvents, ::showAccount)
        CommandBindings.bind(i.prices, ::showAmount)
        StateBindings.bind(i.loading, ::showLoading)
        // The emitted value is ignored; each emission only opens the confirmation dialog.
        StateBindings.bind(i.confirmFlow) { confirmDeletion() }
        // Finishing hides the error by passing a non-visible model through the same handler, which
        // reverses the pulse.
        StateBindings.bind(i.finishFlow) { ActionHandler(0, this)(SimpleErrorModel(false)) }
        // All four error channels share one renderer, so a later error replaces an earlier one's
        // text in tvError.
        CommandBindings.bind(i.primaryError, ::showError)
        CommandBindings.bind(i.secondaryError, ::showError)
        CommandBindings.bind(i.tertiaryError, ::showError)
        CommandBindings.bind(i.extraError, ::showError)
        // Unlike infoEvents, this sets tvInfo's text and always shows it.
        CommandBindings.bind(i.viewEvents) { binding!!.tvInfo.text = it; ViewUtils.show(binding!!.tvInfo) }
    }

    /**
     * Animates from 0.1 to 1 over 500 ms, and PulseUpdateListener gets every frame with mode 1. It
     * belongs to the fragment rather than the view, so it outlives each view and is cancelled in
     * onDestroyView.
     */
    val pulseAnimator: ValueAnimator = ValueAnimator.ofFloat(.1f, 1f).apply {
        addUpdateListener(PulseUpdateListener(this@DeleteAccountFragment, 1))
        repeatMode = ValueAnimator.REVERSE
        duration = 500L
    }

    override fun getBindingView(): (View) -> ScreenXrpDeleteAccountBinding = ScreenXrpDeleteAccountBinding::bind
    lateinit var pm: DeleteAccountPresenter

    /**
     * A missing assetId throws IllegalArgumentException with "assetId is required".
     * requireArguments itself throws IllegalStateException when there are no arguments at all.
     */
    override fun injectDependencies() {
        val assetId = requireArguments().getString("assetId")
            ?: throw IllegalArgumentException(String.format("%s is required", "assetId"))
        // If createComponent returns null, inject is skipped and pm stays unassigned.
        App.createComponent(this, ComponentFactory(1, this, assetId))?.inject(this)
    }

    override fun onMessage(data: String) {
        BindingHelper.send(presentationModel.scanResults, data)
    }

    /**
     * Releases the component created in injectDependencies before the superclass teardown.
     */
    override fun onDestroy() {
        App.releaseComponent(this)
        super.onDestroy()
    }

    /**
     * Stops the pulse so it does not keep running after the view is destroyed.
     */
    override fun onDestroyView() {
        pulseAnimator.cancel()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        binding!!.root.requestApplyInsets()
    }

    /**
     * Makes the amount section read-only: the fields and hints are disabled and the title and
     * amount view dimmed to half opacity, because showAmount fills them in. The memo takes numeric
     * input only.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.selectedCurrency.setSelectable(false)
        val screen = binding!!
        val string = getString(2131952781)
        screen.tvLink.text = string
        binding!!.tvAmountTitle.alpha = 0.5f
        binding!!.amountView.alpha = 0.5f
        binding!!.amountView.tvFiatHint.isEnabled = false
        binding!!.amountView.tvCryptoHint.isEnabled = false
        binding!!.amountView.etFiat.isEnabled = false
        ViewUtils.setTextColorAttr(binding!!.amountView.etFiat, android.R.attr.textColorSecondary)
        binding!!.amountView.etCrypto.isEnabled = false
        ViewUtils.setTextColorAttr(binding!!.amountView.etCrypto, android.R.attr.textColorSecondary)
        // LengthFilter caps the memo at 10 characters, so pasted text longer than that is cut to
        // its first 10.
        binding!!.memoLayout.editText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(10))
        binding!!.memoLayout.title.text = getString(2131952376)
        ViewUtils.show(binding!!.memoLayout.button)
        binding!!.memoLayout.editText.inputType = InputType.TYPE_CLASS_NUMBER
    }

    /** The wallet deleted: its name in the title, its account's address in the description, its symbols by the amount. */
    private fun showAccount(account: Pair<RippleWallet, String>) {
        val (wallet, address) = account
        binding!!.toolbar.tvTitle.text = getString(io.noone.androidwallet.R.string.xrp_delete_account_title, wallet.name)
        binding!!.tvDescription.text = getString(io.noone.androidwallet.R.string.xrp_delete_account_description, address)
        binding!!.amountView.tvCryptoHint.text = wallet.shortName
        binding!!.amountView.tvFiatHint.text = wallet.fiatSymbol
    }

    /** The amount the destination gets, in XRP and in fiat. */
    private fun showAmount(result: SendResult) {
        // PairMapper casts to SendResult.Ready, so any other result throws ClassCastException
        // here.
        val (crypto, fiat) = PairMapper.apply(result)
        binding!!.amountView.etCrypto.setText((crypto as BigDecimal).toPlainString())
        // Fiat is rounded half-up to two decimals, e.g. 1.005 becomes 1.01 and 1.004 becomes 1.00.
        // toPlainString avoids exponent form, so 1E-7 shows as 0.0000001.
        binding!!.amountView.etFiat.setText((fiat as BigDecimal).setScale(2, java.math.RoundingMode.HALF_UP).toPlainString())
    }

    private fun showLoading(loading: Boolean) {
        ViewUtils.setVisible(binding!!.progress, loading)
        // Confirm stays disabled while loading, so it cannot be pressed again during a running
        // request.
        binding!!.btnConfirm.isEnabled = !loading
    }

    /**
     * Each error goes through mode 0 as a visible model, which restarts the pulse.
     */
    private fun showError(text: String) = ActionHandler(0, this)(SimpleErrorModel(true, text))

    /** Asks the user to confirm that the account goes with its whole balance. */
    private fun confirmDeletion() {
        // The message uses the crypto amount and address as the views show them when the dialog
        // opens. Only the positive button feeds deleteConfirmed; cancel just dismisses.
        AlertDialog.Builder(requireContext())
            .setTitle(io.noone.androidwallet.R.string.xrp_delete_account_dialog_title)
            .setMessage(getString(io.noone.androidwallet.R.string.xrp_delete_account_dialog_message,
                binding!!.amountView.etCrypto.text.toString(), binding!!.addressView.etAddress.text.toString()))
            .setPositiveButton(io.noone.androidwallet.R.string.xrp_delete_account_confirm) { _, _ -> pm.deleteConfirmed.accept(Unit) }
            .setNegativeButton(io.noone.androidwallet.R.string.xrp_delete_account_cancel, null)
            .show()
    }
}
