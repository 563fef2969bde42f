/*
 * PIN check screen: onBindPresentationModel sends clicks and digit keys into CheckPinPresenter
 * relays and binds the presenter's state streams onto the views. The "caller_type" argument
 * chooses the injected component in openCallerScreen and whether onViewCreated shows the primary
 * button. onViewCreated builds the BiometricPrompt whose callbacks report back to the presenter
 * and which promptInfo emissions start. Footer messages run pinErrorAnimator, then
 * SetTextAnimatorListener swaps the text and starts pinSuccessAnimator; onDestroyView cancels
 * every animator.
 */
package app.pin.flow

import android.animation.AnimatorSet
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import app.rx.combine.IntExtra
import base.BaseFragment2
import app.backup.BackupCaller
import app.backup.BackupType
import app.pin.PinCaller
import callers.CallerType
import com.jakewharton.rxbinding4.view.clicks
import io.noone.androidwallet.App
import io.noone.androidwallet.databinding.ScreenPinBinding
import me.dmdev.rxpm.bindTo
import me.dmdev.rxpm.passTo
import me.dmdev.rxpm.widget.bindTo
import ui.dismiss.Dismissible
import views.applyColorAttr
import views.hide
import views.show

class CheckPinFragment : BaseFragment2<CheckPinPresenter, ScreenPinBinding>(2131558602),
    Dismissible, PinScreen {

    /**
     * Assigned only by the component's inject(this) call in openCallerScreen; being lateinit,
     * reading it through providePresentationModel before that throws.
     */
    lateinit var checkPinPm: CheckPinPresenter

    override fun dismiss() { }

    override fun isShowing() = isVisible

    override fun inject() = openCallerScreen()

    override fun providePresentationModel(): CheckPinPresenter = checkPinPm

    override fun bindingFactory(): (View) -> ScreenPinBinding = ScreenPinBinding::bind

    private val pinErrorAnimator: AnimatorSet by lazy { AnimatorSet() }

    val pinSuccessAnimator: AnimatorSet by lazy { AnimatorSet() }

    private val dotsAnimator: AnimatorSet by lazy { AnimatorSet() }

    private val shakeAnimator: AnimatorSet by lazy { AnimatorSet() }

    private val fadeAnimator: AnimatorSet by lazy { AnimatorSet() }

    /**
     * Digit keys are the footer panel's TextView children in layout order, and a key's position is
     * the digit it sends, so the first sends "0" and the fourth "3"; reordering the layout changes
     * what each key enters.
     */
    private val textViews: List<TextView> by lazy {
        (binding!!.footerPanel.root as ViewGroup).children.filterIsInstance<TextView>().toList()
    }

    private val imageViews: List<ImageView> by lazy {
        (binding!!.searchBar.root as ViewGroup).children.filterIsInstance<ImageView>().toList()
    }

    private val callerType: Int by IntExtra("caller_type")

    lateinit var biometricPrompt: BiometricPrompt

    override fun onBindPresentationModel(pm: CheckPinPresenter) {
        // initial UI state
        binding!!.searchBar.biometricIcon.hide()
        binding!!.titleText.hide()

        binding!!.searchBar.inputActionButton.clicks() bindTo pm.inputActionClicks

        // bind static buttons
        binding!!.primaryButton.button.clicks() bindTo pm.primaryButtonClicks
        // Header text and separate logout button feed one logoutClicks stream; the presenter sets
        // each one's visibility on its own.
        binding!!.header.tvLogout.clicks().mergeWith(binding!!.btLogout.clicks()) bindTo pm.logoutClicks
        pm.logoutTextVisible bindTo { binding!!.header.tvLogout.isVisible = it }
        pm.logoutButtonVisible bindTo { binding!!.btLogout.isVisible = it }
        binding!!.footerPanel.leftButton.show()
        binding!!.footerPanel.leftButton.clicks() bindTo pm.leftButtonClicks
        binding!!.footerPanel.backspaceKey.clicks() bindTo pm.backspaceClicks

        binding!!.backspaceButton.clicks() bindTo pm.backspaceClicks
        binding!!.confirmPinButton.clicks() bindTo pm.confirmClicks
        binding!!.subtitleText.clicks() bindTo pm.subtitleClicks

        // digit keys emit their index
        textViews.forEachIndexed { index, text ->
            text.clicks().map { index.toString() } bindTo pm.digitClicks
        }

        binding!!.searchBar.pinEditText.setOnKeyListener(PinKeyListener(pm))

        pm.keypadVisible bindTo { binding!!.footerPanel.root.isVisible = it }
        pm.biometricIconVisible bindTo { binding!!.searchBar.biometricIcon.isVisible = it }
        // isInvisible keeps the left key's layout space when its state is NOTHING, so neighbouring
        // keys keep their positions.
        pm.leftIconState bindTo {
            binding!!.footerPanel.leftButton.isInvisible = it == CheckPinPresenter.BiometricType.NOTHING
        }

        pm.biometricRequested bindTo { binding!!.searchBar.pinEditText.clearFocus() }
        pm.titleVisible bindTo { binding!!.titleText.isVisible = it }
        pm.pinInput bindTo binding!!.searchBar.pinEditText
        pm.pinError bindTo { playErrorAnimation() }
        pm.toggled bindTo { binding!!.searchBar.inputActionButton.isSelected = it }
        pm.inProgress bindTo { binding!!.searchBar.pinEditText.isEnabled = !it }
        pm.errorMessage bindTo binding!!.errorBanner.errorText::setText

        pm.footerMessage bindTo { text ->
            pinErrorAnimator.apply {
                // Old listeners are dropped before the new one is added, so only the latest footer
                // text is written when the set ends.
                removeAllListeners()
                addListener(SetTextAnimatorListener(this@CheckPinFragment, text))
                start()
            }
        }
        pm.errorBannerVisible bindTo { binding!!.errorBanner.root.isVisible = it }

        pm.subtitle bindTo binding!!.subtitleText::setText
        pm.closeScreen bindTo { parentFragmentManager.popBackStack() }
        pm.clearPin bindTo { binding!!.searchBar.pinEditText.text?.clear() }
        pm.promptInfo bindTo { biometricPrompt.authenticate(it) }
        pm.pinAccepted bindTo { dotsAnimator.cancel() }
    }

    /**
     * Error feedback for each pinError emission: every search-bar ImageView gets the same
     * drawable, the PIN field is recoloured from a theme attribute, and dotsAnimator starts.
     */
    fun playErrorAnimation() {
        imageViews.forEach {
            it.setImageResource(2131231084)
        }
        applyColorAttr(2130968947, binding!!.searchBar.pinEditText)
        dotsAnimator.start()
    }

    /**
     * -1 is the default meaning absent, so any stored "backup_type", including 0, counts as
     * present.
     */
    override fun hasBackupType() = requireArguments().getInt("backup_type", -1) != -1

    override fun isBackBlocked(): Boolean = presentationModel.inProgress.value

    override fun openCallerScreen() {
        // Maps the stored CallerType ordinal to a BackupCaller, for example 12 gives Transaction;
        // 10, 11 and anything above 12 reach the throwing branch, and an ordinal past
        // CallerType.values() fails one line earlier.
        val caller = CallerType.values()[callerType]
        val backupCaller = when (caller.ordinal) {
            0 -> BackupCaller.Launch
            1 -> BackupCaller.Backup
            2 -> BackupCaller.Settings
            3 -> BackupCaller.ChangePin
            4 -> BackupCaller.Send
            5 -> BackupCaller.Export
            6 -> BackupCaller.Resume
            7 -> BackupCaller.Restore
            8 -> BackupCaller.Biometric
            9 -> BackupCaller.Delete
            12 -> BackupCaller.Transaction
            else -> throw NoWhenBranchMatchedException()
        }
        // Only Backup reads a BackupType by ordinal; Bundle.getInt returns 0 when "backup_type" is
        // missing, which picks the first BackupType.
        val backupType = if (backupCaller is BackupCaller.Backup) {
            BackupType.values()[requireArguments().getInt("backup_type")]
        } else {
            null
        }
        // The per-fragment component injects checkPinPm; a null result skips injection. onDestroy
        // releases it.
        App.components.getOrCreate(this, CallerEventFactory(backupCaller, backupType))?.inject(this)
    }

    companion object {
        fun newInstance(caller: PinCaller): CheckPinFragment =
            CheckPinFragment().apply { arguments = Bundle().apply { putInt("caller_type", CallerType.from(caller).ordinal) } }

        fun newInstance(caller: BackupCaller): CheckPinFragment {
            return CheckPinFragment().apply {
                arguments = Bundle()
                    .apply { putInt("caller_type", CallerType.fromCaller(caller).ordinal) }
            }
        }
    }

    override fun onDestroy() {
        App.components.release(this)
        super.onDestroy()
    }

    /**
     * Cancels all animators while the binding is still in use: cancelling a running Animator also
     * calls onAnimationEnd, and these listeners read fragment.binding!!.
     */
    override fun onDestroyView() {
        with(pinSuccessAnimator) {
            cancel()
        }
        with(pinErrorAnimator) {
            cancel()
        }
        with(fadeAnimator) {
            cancel()
        }
        with(shakeAnimator) {
            cancel()
        }
        with(dotsAnimator) {
            cancel()
        }
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Callers with CallerType ordinals 0, 6 and 7 get no primary button; all others show it.
        when (CallerType.values()[callerType].ordinal) {
            0, 6, 7 -> {
                binding!!.primaryButton.button.hide()
            }
            else -> {
                binding!!.primaryButton.button.show()
            }
        }

        val activity = requireActivity()
        // Main-thread executor, so the callbacks below push into the presenter on the UI thread.
        val executor = ContextCompat.getMainExecutor(requireContext())

        val authenticationCallback: BiometricPrompt.AuthenticationCallback =
            object : BiometricPrompt.AuthenticationCallback() {
                override fun onAuthenticationFailed() {
                    Unit passTo presentationModel.biometricAuthFailed
                }

                override fun onAuthenticationSucceeded(
                    result: BiometricPrompt.AuthenticationResult,
                ) {
                    Unit passTo presentationModel.biometricAuthSucceeded
                }
            }

        // authenticate is called on this later, from the promptInfo binding.
        biometricPrompt = BiometricPrompt(activity, executor, authenticationCallback)
    }
}
