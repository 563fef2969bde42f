/*
 * Holds a second set of switchId-picked branches over an owner and a value. Most set view
 * visibility, text or animation on a screen; branches 1 and 4 wrap an Observable in a
 * LifecycleObservable. Branch 3 checks an amount against the current input range and returns the
 * amount unchanged, branch 5 maps a TransferStatus.State onto the amount block, and branch 7
 * passes an account code to navigation before closing the screen. Each branch casts owner and
 * value to the types it needs.
 */
package app.feed

import android.animation.AnimatorSet
import android.text.InputFilter
import android.text.InputType
import app.accounts.AccountCode
import app.assetdetail.AssetDetailViewModel
import app.balances.TokenListPresenter
import app.disconnect.DisconnectPresenter
import common.EventWrapper
import app.fee.FeeFragment
import app.pin.AmountViewModel
import app.pin.flow.CheckPinFragment
import app.rx.functions.RxHelpers
import app.rx.observable.LifecycleObservable
import app.send2.SendFragment
import app.settings2.SettingsFragment
import app.state.update
import app.transfer.TransferStatus
import app.ui.base.closeScreen
import app.ui.effects.animateAlpha
import app.ui.effects.createAnimator
import app.ui.effects.hide
import app.ui.effects.show
import app.ui.effects.showIf
import io.reactivex.rxjava3.core.Observable

/**
 * Shared function object whose behaviour is selected by [switchId]; [owner] is the screen,
 * presenter or data it acts on.
 */
class StateEffectHandler(
    val owner: Any?,
    val switchId: Int,
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        return when (switchId) {
            0 -> {
                SendingStateFragment::class.java.cast(owner)!!.apply {
                    binding.btClose.hide()
                    binding.searchIcon.hide()

                    // A null listener leaves the toolbar title with no click handler in this
                    // state.
                    binding.includeToolbar.toolbarTitle.setOnClickListener(null)

                    // The running set is cancelled before a new one replaces it, so two sets never
                    // animate these views at once; keeping it on the fragment lets the next call
                    // cancel it.
                    animatorSet?.cancel()
                    animatorSet = AnimatorSet().also {
                        // Five animators run together: toolbar alpha to 0.4, subtitle to 0, title
                        // to 1, plus the title's and icon's own animators.
                        it.playTogether(
                            binding.includeToolbar.root.animateAlpha(0.4f),
                            binding.subtitle.animateAlpha(0f),
                            binding.tvSendingTitle.animateAlpha(1f),
                            binding.tvSendingTitle.createAnimator(),
                            binding.flIcon.createAnimator()
                        )
                        // AnimatorSet applies this 250 ms to every child animator, overriding
                        // their own durations.
                        it.duration = 250L
                        it.start()
                    }

                    binding.flIcon.show()
                    binding.flIcon.startSending()

                    binding.includeToolbar.toolbarUserIcon.hide()
                    binding.includeToolbar.toolbarArrowIcon.show()
                }
                Unit
            }

            1 -> {
                LifecycleObservable(
                    value as Observable<Any?>,
                    AssetDetailViewModel.TransferStateAction(owner as AssetDetailViewModel),
                    RxHelpers.EMPTY_ACTION
                )
            }

            2 -> {
                // A non-Boolean or null value throws here, before the fragment is touched.
                val showDescription = value as Boolean
                CheckPinFragment::class.java.cast(owner)!!.apply {
                    if (showDescription) binding.tvDescriptionText.show()
                    else binding.tvDescriptionText.hide()
                }
                Unit
            }

            3 -> {
                val inputAmount: String = value as String
                AmountViewModel::class.java.cast(owner)!!.apply {
                    // The flag is true only when the length is strictly greater than maxLength:
                    // with maxLength 8, eight characters give false and nine give true. The amount
                    // is returned as is, so this branch never trims input.
                    if (inputAmount.length > inputRange.current().maxLength) {
                        overflowState.update(true)
                    } else {
                        overflowState.update(false)
                    }
                }
                inputAmount
            }
            4 -> {
                LifecycleObservable(
                    value as Observable<Any?>,
                    DisconnectPresenter.DisconnectRequestAction(owner as DisconnectPresenter),
                    RxHelpers.EMPTY_ACTION
                )
            }

            5 -> {
                // Enabled and Disabled both show the amount block and show the hint when isError;
                // Enabled also shows usdAmount, caps input at 10 characters and uses numeric
                // input, while Disabled clears the text and uses text input without touching
                // filters.
                val status = value as TransferStatus.State
                SendFragment::class.java.cast(owner)!!.apply {
                    if (status is TransferStatus.State.Enabled) {
                        binding.includeAmount.wrapInputHint.showIf(status.isError)
                        binding.includeAmount.tvUIAmount.text = status.usdAmount
                        // Assigning a new array replaces every filter on the field with this
                        // single length cap.
                        binding.includeAmount.inputUI.filters = arrayOf<InputFilter>(
                            InputFilter.LengthFilter(10)
                        )
                        binding.includeAmount.inputUI.inputType = InputType.TYPE_CLASS_NUMBER
                        binding.includeAmount.root.show()
                    } else if (status is TransferStatus.State.Disabled) {
                        binding.includeAmount.wrapInputHint.showIf(status.isError)
                        binding.includeAmount.tvUIAmount.text = null
                        binding.includeAmount.inputUI.inputType = InputType.TYPE_CLASS_TEXT
                        binding.includeAmount.root.show()
                    } else {
                        // Any state other than Enabled, Disabled or Hidden throws
                        // NoWhenBranchMatchedException; Hidden only hides the block.
                        if (status != TransferStatus.State.Hidden) {
                            throw NoWhenBranchMatchedException()
                        }
                        binding.includeAmount.root.hide()
                    }
                }
                Unit
            }

            6 -> {
                FeeFragment::class.java.cast(owner)!!.apply {
                    binding.includeFee.tvFee.hide()
                    binding.includeFee.progressBar.hide()
                    // The fee text and progress bar are hidden and the loading animation view is
                    // shown in their place.
                    binding.includeFee.lavLoading.show()
                    binding.includeFee.lavLoading.e()
                }
                Unit
            }

            7 -> {
                val accountCode: AccountCode = value as AccountCode
                TokenListPresenter::class.java.cast(owner)!!.apply {
                    // Order matters: the wrapped account code is sent first, then the swap screen
                    // signal, and only then does the router close the current screen.
                    navigation.openAccountDetails.accept(EventWrapper(accountCode.code))
                    navigation.openSwapCexScreen.accept(Unit)
                    router.closeScreen()
                }
                Unit
            }

            else -> {
                // The list's element type is not checked at runtime; the list goes straight to the
                // settings controller.
                val result = value as List<Nothing>
                SettingsFragment::class.java.cast(owner)!!.appViewEpoxyController.s(result)
                Unit
            }
        }
    }
}
