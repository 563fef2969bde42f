/*
 * Shows the send confirmation sheet and mirrors the states of WpSendViewModel. Clicks on the
 * close, confirm, explorer, done, retry and fee views feed the model's actions. The model's
 * loading, confirm, success, error and close outputs decide which sub-layout is visible.
 * wpConfirmPm is lateinit, so providePresentationModel throws if it runs before inject() has
 * filled it. onDestroy releases the component and cancels both animators.
 */
package ui.elneren.send

import app.ui.effects.ViewUtils.animateAlpha
import app.ui.effects.hide as gone
import app.ui.effects.ViewUtils.loadIcon
import app.ui.effects.ViewUtils.applyBackgroundAttr as submit
import app.ui.effects.show as visible
import app.alerts.Fee
import app.elneren.di.WpConfirmComponent
import android.animation.AnimatorSet
import android.os.Bundle
import android.view.View
import com.example.utils.domain.SimpleErrorModel
import com.jakewharton.rxbinding4.view.clicks
import io.noone.androidwallet.App
import io.noone.androidwallet.R
import io.noone.androidwallet.databinding.ViewSendBottomSheetBinding
import base.BaseFragment2
import presentation.bindTo
import presentation.passTo
import javax.inject.Inject

class WpConfirmFragment : BaseFragment2<WpSendViewModel, ViewSendBottomSheetBinding>(R.layout.fragment_y_card) {

    /**
     * Binds the view already inflated from the layout given to the base class rather than
     * inflating a new one.
     */
    override val bindingInflater: (View) -> ViewSendBottomSheetBinding = ViewSendBottomSheetBinding::bind
    @Inject
    lateinit var wpConfirmPm: WpSendViewModel
    var fadeInAnimator: AnimatorSet? = null
    /**
     * Holds the running confirm-state fade. showConfirmState cancels it before starting a new one,
     * and onDestroy cancels it so it cannot outlive the fragment.
     */
    var fadeOutAnimator: AnimatorSet? = null

    override fun inject() {
        // The lambda creates a WpConfirmComponent for this fragment when one is needed. If
        // getComponent returns null, inject is skipped and wpConfirmPm stays uninitialized.
        App.getComponent(this) { WpConfirmComponent.create(this) }?.inject(this)
    }

    fun onFeeSelected(fee: Fee) {
        // The model maps each selected fee into a new Confirm state.
        fee passTo presentationModel.feeSelected
    }

    override fun providePresentationModel(): WpSendViewModel = wpConfirmPm

    override fun onDestroy() {
        // Releases this fragment's component before cancelling the animators and calling super.
        App.releaseComponent(this@WpConfirmFragment)
        fadeInAnimator?.cancel()
        fadeInAnimator = null
        fadeOutAnimator?.cancel()
        fadeOutAnimator = null
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.titleText.setText(R.string.sent)
        binding.confirmLayout.addressLabel.setText(R.string.hex)
        binding.confirmLayout.feeLabel.setText(R.string.token)
        binding.confirmLayout.confirmButton.setText(R.string.buy_amount)
        // Applies the same background attribute to the fee and receiver cards of the confirm
        // layout and to the amount and hash cards of the success layout.
        submit(2130968711, binding.confirmLayout.feeLayout)
        submit(2130968711, binding.confirmLayout.receiverLayout)
        submit(2130968711, binding.successLayout.amountInfo.root)
        submit(2130968711, binding.successLayout.hashInfo.root)
    }

    override fun onBindPresentationModel(pm: WpSendViewModel) {
        with(pm) {
            // The confirm button sends the transaction through amountChanged. The explorer button
            // syncs and then closes through addressChanged. The done button closes through
            // feeChanged. Retry reloads the fee for the cached wallet through confirmEnabled.
            binding.closeButton.clicks() bindTo infoClicked
            binding.confirmLayout.confirmButton.clicks() bindTo amountChanged
            binding.successLayout.explorerButton.clicks() bindTo addressChanged
            binding.successLayout.doneButton.clicks() bindTo feeChanged
            binding.errorLayout.closeButton.clicks() bindTo infoClicked
            binding.errorLayout.retryButton.clicks() bindTo confirmEnabled
            binding.confirmLayout.feeLayout.clicks() bindTo feeClicked
            // Loading only shows the progress view. The confirm handler hides it again, and the
            // success handler only stops its animation.
            loadingState bindTo { binding.progressView.visible() }
            confirmState bindTo ::showConfirmState
            closeCommand bindTo { dismiss() }
            successState bindTo ::showSuccessState
            errorState bindTo ::showErrorAvailableConfirm
        }
    }

    private fun showConfirmState(state: WpConfirmState.Confirm) {
        loadIcon(28, binding.confirmLayout.coinIcon, null, state.lightIcon, state.darkIcon, false)
        binding.confirmLayout.coinTitle.text = state.title
        binding.confirmLayout.coinSubtitle.text = state.subtitle
        binding.confirmLayout.amountText.text = state.amount
        // The total shows the same amount string as the amount line.
        binding.confirmLayout.totalAmountText.text = state.amount
        binding.confirmLayout.receiverAddress.text = state.receiverAddress
        binding.confirmLayout.confirmButton.clicks() bindTo presentationModel.amountChanged
        binding.errorLayout.root.gone()
        binding.progressView.gone()
        binding.statusText.gone()
        binding.confirmLayout.root.visible()
        binding.statusText.setText(R.string.alert_info_create_wallet_converted_balance)
        fadeOutAnimator?.cancel()
        // Fades the title and the confirm layout to full opacity over 250 ms.
        fadeOutAnimator = AnimatorSet().apply {
            playTogether(animateAlpha(binding.titleText, 1f), animateAlpha(binding.confirmLayout.root, 1f))

            duration = 250
        }
        fadeOutAnimator?.start()
    }

    /**
     * Swaps the error and confirm layouts for the success layout, then fills in the title, amount,
     * fee and transaction hash.
     */
    private fun showSuccessState(fee: WpConfirmState.Success) {
        binding.errorLayout.root.gone()
        binding.confirmLayout.root.gone()
        binding.successLayout.root.visible()
        binding.progressView.stopAnimation()
        binding.statusText.text = fee.title
        binding.successLayout.amountInfo.amountText.text = fee.amount
        binding.successLayout.amountInfo.feeText.text = fee.fee
        binding.successLayout.hashInfo.labelText.text = getString(R.string.available)
        binding.successLayout.hashInfo.valueText.text = fee.hash
        loadIcon(28, binding.successLayout.amountInfo.coinIcon, null, fee.lightIcon, fee.darkIcon, false)
    }

    /**
     * Delegates to the base fragment's showError.
     */
    private fun showErrorAvailableConfirm(errorModel: SimpleErrorModel) {
        showError(errorModel)
    }
}
