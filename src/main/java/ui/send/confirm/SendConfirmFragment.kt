/*
 * Shows a send-confirmation screen that switches between three views (confirmation details,
 * failure and success), driven by the view model's state streams. bindViewModel subscribes the
 * three show methods to those streams and wires the close, primary, secondary and retry buttons to
 * view-model actions. The confirm button is wired inside showConfirmState instead. Each show
 * method hides the other layouts and fills its own from the state. stateAnimator fades the
 * confirmation view in and is cancelled on destroy.
 */
package ui.send.confirm

import android.animation.AnimatorSet
import android.os.Bundle
import android.view.View
import app.ui.binding2.FeeLayoutBinding
import app.ui.effects.ViewUtils
import presentation.BaseFragment2
import cards.ViewModelAction
import extensions.clicks
import extensions.withArgs
import io.noone.androidwallet.App
import java.math.BigDecimal
import navigation.ScreenCallback
import presentation.Presenter
import presentation.bindTo
import presentation.observe
import wallet.paper.PaperState

class SendConfirmFragment : BaseFragment2<FeeLayoutBinding>(2131558611) {

    /**
     * Set by inject(); presenter returns it, so inject must run before anything reads presenter,
     * or the lateinit access throws.
     */
    lateinit var pm: SendConfirmViewModel

    var confirmAnimator: AnimatorSet? = null

    /**
     * Holds the current fade-in of the confirmation view, so that a later confirmation state can
     * cancel it before starting a new one.
     */
    var stateAnimator: AnimatorSet? = null

    override fun bindViewModel(viewModel: Presenter) {
        val model = viewModel as SendConfirmViewModel

        observe(model.exitCommand, ViewModelAction(this, 10))
        observe(model.confirmState, this::showConfirmState)
        observe(model.failState, this::showFailState)
        observe(model.successState, this::showSuccessState)

        // The top close button and the failure layout's close button feed the same close action,
        // so closing behaves the same from either view.
        bindTo(clicks(binding.btnClose), model.closeAction)
        bindTo(clicks(binding.failLayout.btnClose), model.closeAction)

        bindTo(clicks(binding.successLayout.btnPrimary), model.primaryAction)

        bindTo(clicks(binding.successLayout.btnSecondary), model.secondaryAction)
        bindTo(clicks(binding.failLayout.btnAction), model.retryAction)
    }

    /**
     * Fills the confirmation layout from the details state and brings it into view, hiding the
     * failure layout, the status view and the title.
     */
    private fun showConfirmState(state: PaperState.DetailsState) {
        ViewUtils.loadIcon(
            28,
            binding.confirmLayout.ivAssetIcon,
            null,
            state.lightIcon,
            state.darkIcon,
            false
        )
        binding.confirmLayout.tvTitle.text = state.title
        binding.confirmLayout.tvFiatAmount.text = state.fiatAmount
        binding.confirmLayout.tvAddress.text = state.receiverAddress
        // A null fee amount means the fee is not known yet: the fee text and icon are hidden and
        // the loader spins until a later state brings the amount. Once the amount is present, the
        // loader is stopped and hidden, and the icon follows feeVisible.
        state.feeAmount?.let {
            binding.confirmLayout.tvFee.text = it
            ViewUtils.show(binding.confirmLayout.tvFee)
            if (state.feeVisible) ViewUtils.show(binding.confirmLayout.feeIcon) else ViewUtils.hide(binding.confirmLayout.feeIcon)
            binding.confirmLayout.feeLoader.stopLoading()
            ViewUtils.hide(binding.confirmLayout.feeLoader)
        } ?: run {
            ViewUtils.hide(binding.confirmLayout.tvFee)
            ViewUtils.hide(binding.confirmLayout.feeIcon)
            ViewUtils.show(binding.confirmLayout.feeLoader)
            binding.confirmLayout.feeLoader.startLoading()
        }
        binding.confirmLayout.tvFeeTitle.text = state.feeTitle
        binding.confirmLayout.tvSubtitle.text = state.subtitle
        val memo = state.memo
        val memoTitle = state.memoTitle
        // The memo rows need both the memo and its title. If either is null, both rows are hidden,
        // so a title never shows without its value.
        if (memo != null && memoTitle != null) {
            binding.confirmLayout.tvMemoTitle.text = memoTitle
            ViewUtils.show(binding.confirmLayout.tvMemoTitle)
            binding.confirmLayout.tvMemo.text = memo
            ViewUtils.show(binding.confirmLayout.tvMemo)
        } else {
            ViewUtils.hide(binding.confirmLayout.tvMemo)
            ViewUtils.hide(binding.confirmLayout.tvMemoTitle)
        }
        // The confirm button is wired here rather than in bindViewModel, so it is bound only once
        // a confirmation state has arrived.
        bindTo(clicks(binding.confirmLayout.btnConfirm), (boundPresenter() as SendConfirmViewModel).confirmAction)
        ViewUtils.hide(binding.failLayout.root)
        ViewUtils.hide(binding.statusView)
        ViewUtils.hide(binding.tvTitle)
        ViewUtils.show(binding.tvHeader)
        ViewUtils.show(binding.confirmLayout.root)
        // The title text is set while the title stays hidden; only the header is visible in this
        // view.
        binding.tvTitle.setText(2131952395)
        // Any running fade is cancelled before the new one starts, so two animators never drive
        // the same alphas at once. Both views fade to full opacity over 250 ms.
        stateAnimator?.cancel()
        stateAnimator = AnimatorSet().apply {
            playTogether(
                ViewUtils.animateAlpha(binding.tvHeader, 1.0f),
                ViewUtils.animateAlpha(binding.confirmLayout.root, 1.0f)
            )
            duration = 250L
            start()
        }
        with(binding) {
            tvHeader.text = getString(2131952783)
            ViewUtils.hide(loadingView)
        }
    }

    /**
     * Switches to the failure view: the confirmation layout and header are hidden, the title and
     * failure layout are shown, and the status view shows its failure mark. The
     * replace-transaction alert is always hidden here.
     */
    private fun showFailState(state: PaperState.ErrorState) {
        binding.tvTitle.setText(2131952928)
        ViewUtils.show(binding.tvTitle)
        ViewUtils.hide(binding.tvHeader)
        ViewUtils.hide(binding.confirmLayout.root)
        ViewUtils.show(binding.failLayout.root)
        binding.statusView.showFailure()
        ViewUtils.hide(binding.failLayout.tvReplaceTxAlert)
        binding.failLayout.tvTitle.setText(getString(2131952399))
        // The connection is named only when it failed; any other failure tells its own cause (the node's refusal, a bad address).
        val cause = state.error
        // For a non-IO error with a null message, toString is shown instead; for example, an
        // IllegalStateException with no message shows "java.lang.IllegalStateException".
        binding.failLayout.tvDescription.setText(if (cause is java.io.IOException) getString(2131952400) else cause.message ?: cause.toString())
    }

    /**
     * Switches to the success view, filling the sender, receiver, hash and asset icon from the
     * state and swapping the header for the state's title.
     */
    private fun showSuccessState(state: PaperState.HashState) {
        ViewUtils.hide(binding.failLayout.root)
        ViewUtils.hide(binding.confirmLayout.root)
        ViewUtils.show(binding.successLayout.root)
        binding.statusView.showSuccess()
        binding.tvTitle.text = state.title
        // The result's title takes the place of the confirmation's header.
        ViewUtils.show(binding.tvTitle)
        ViewUtils.hide(binding.tvHeader)
        binding.successLayout.transferInfo.tvSender.text = state.sender
        binding.successLayout.transferInfo.tvReceiver.text = state.receiver
        binding.successLayout.hashInfo.tvLabel.text = getString(2131952787)
        binding.successLayout.hashInfo.tvHash.text = state.hash
        ViewUtils.loadIcon(
            28,
            binding.successLayout.transferInfo.ivIcon,
            null,
            state.lightIcon,
            state.darkIcon,
            false
        )
    }

    override val presenter: Presenter
        get() = pm

    override fun inject() {
        // If provide returns null, inject is skipped and pm stays uninitialised, so a later read
        // of presenter would throw.
        App.componentProvider.provide(this, ScreenCallback(this, 2))?.inject(this)
    }

    override fun bindingFactory(): ((View) -> FeeLayoutBinding) = FeeLayoutBinding::bind

    /**
     * Releases this screen's component from the holder, then cancels both animators and drops
     * them, so no animation keeps running or holds the views after the fragment is gone.
     */
    override fun onDestroy() {
        App.componentHolder.release(this)
        confirmAnimator?.cancel()
        confirmAnimator = null
        stateAnimator?.cancel()
        stateAnimator = null
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The same theme attribute becomes the background of the four card blocks across the
        // confirmation and success layouts.
        ViewUtils.applyBackgroundAttr(2130968711, binding.confirmLayout.amountBlock)
        ViewUtils.applyBackgroundAttr(2130968711, binding.confirmLayout.detailsBlock)
        ViewUtils.applyBackgroundAttr(2130968711, binding.successLayout.transferInfo.root)
        ViewUtils.applyBackgroundAttr(2130968711, binding.successLayout.hashInfo.root)
    }

    companion object Factory {

        /**
         * Builds the fragment with its transfer parameters stored as arguments under fixed keys. A
         * null memo is stored as -1, so the destination-tag key is always present with a Long
         * value.
         */
        fun newInstance(
            assetId: String,
            amount: BigDecimal,
            address: String,
            fee: BigDecimal,
            memo: Long?,
        ): SendConfirmFragment {
            val fragment = SendConfirmFragment()
            fragment.withArgs(
                "args_asset_id" to assetId,
                "args_amount" to amount,
                "args_address" to address,
                "args_fee" to fee,
                // -1 stands for a missing destination tag
                "args_destination_tag" to (memo ?: -1L)
            )
            return fragment
        }

    }

}
