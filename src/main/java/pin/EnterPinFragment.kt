package pin

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import app.backup.BackupCaller
import app.backup.BackupType
import app.pin.PinCaller
import app.pin.flow.CallerEventFactory
import app.pin.flow.CheckPinPresenter
import app.pin.flow.PinKeyListener
import com.jakewharton.rxbinding4.view.clicks
import io.noone.androidwallet.App
import io.noone.androidwallet.R
import io.noone.androidwallet.ui.mainscreen.BackupScreenType
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import lock.LockEvent
import logout.LogoutDialog
import me.dmdev.rxpm.bindTo
import me.dmdev.rxpm.passTo
import me.dmdev.rxpm.widget.bindTo
import messages.MainMessage
import pincaller.PinCallerType
import views.hide

/**
 * The PIN entry: the app lock (after login, when the app comes back, over open sheets) and the PIN
 * asked before a backup, a wallet setup or a new transaction PIN. The code typed on the keypad (or
 * the password typed in the field) is checked against the stored PIN by [CheckPinPresenter], or
 * biometrics unlock; then [MainMessage.PinConfirmed] goes to the main screen with the caller that
 * asked ("caller_type", a [PinCallerType] ordinal). The screen itself stays until the main screen
 * moves on. The lower button logs out from the app lock, and cancels elsewhere.
 */
class EnterPinFragment : BasePinFragment<CheckPinPresenter>() {

    lateinit var checkPinPm: CheckPinPresenter

    private lateinit var biometricPrompt: BiometricPrompt

    private var startCheck: Disposable? = null

    private val caller: PinCaller
        get() = PinCallerType.values()[requireArguments().getInt(ARG_CALLER_TYPE)].toCaller()

    /** The app lock's callers: the PIN guards the whole app, and the way out is logging out. */
    private val isAppLock: Boolean
        get() = caller.let { it is PinCaller.FromIntent || it is PinCaller.FromLock || it is PinCaller.AfterLogin }

    override fun inject() {
        App.components.getOrCreate(this, CallerEventFactory(backupCallerOf(caller), null))?.inject(this)
    }

    override fun providePresentationModel(): CheckPinPresenter = checkPinPm

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null && caller is PinCaller.AfterLogin) checkPinIsSet()
    }

    /**
     * The PIN after login needs a stored PIN: without a wallet the onboarding starts again, and a
     * wallet without a PIN gets one set; otherwise the app stays locked until the PIN is entered.
     */
    private fun checkPinIsSet() {
        val store = App.component().credentialStoreProvider.get()
        startCheck = store.credentials()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ credentials ->
                when {
                    credentials.isEmpty() -> presentationModel.navigationMessages.accept(MainMessage.OpenWelcomeAsRoot)
                    credentials.all { it.pin.isEmpty() } -> presentationModel.navigationMessages.accept(MainMessage.SetPinFromHistory)
                    else -> App.component().appLockingManagerProvider.get().onEvent(LockEvent.Locked)
                }
            }, { presentationModel.navigationMessages.accept(MainMessage.ShowError(it)) })
    }

    override fun onBindPresentationModel(pm: CheckPinPresenter) {
        val binding = binding
        binding.searchBar.biometricIcon.hide()
        binding.titleText.setText(R.string.pin_confirm_title)
        binding.primaryButton.button.setText(if (isAppLock) R.string.pin_logout else R.string.pin_cancel)
        binding.primaryButton.button.setOnClickListener { onPrimaryButton() }

        binding.searchBar.inputActionButton.clicks() bindTo pm.inputActionClicks
        binding.footerPanel.leftButton.clicks() bindTo pm.leftButtonClicks
        binding.footerPanel.backspaceKey.clicks() bindTo pm.backspaceClicks
        binding.backspaceButton.clicks() bindTo pm.backspaceClicks
        binding.confirmPinButton.clicks() bindTo pm.confirmClicks
        binding.subtitleText.clicks() bindTo pm.subtitleClicks
        // The keypad's digit keys are its TextView children, the key at position n typing n.
        (binding.footerPanel.root as ViewGroup).children.filterIsInstance<TextView>()
            .forEachIndexed { index, key -> key.clicks().map { index.toString() } bindTo pm.digitClicks }
        binding.searchBar.pinEditText.setOnKeyListener(PinKeyListener(pm))

        pm.keypadVisible bindTo { binding.footerPanel.root.isVisible = it }
        pm.biometricIconVisible bindTo { binding.searchBar.biometricIcon.isVisible = it }
        pm.leftIconState bindTo {
            binding.footerPanel.leftButton.isInvisible = it == CheckPinPresenter.BiometricType.NOTHING
        }
        pm.biometricRequested bindTo { binding.searchBar.pinEditText.clearFocus() }
        pm.titleVisible bindTo { binding.titleText.isVisible = it }
        pm.pinInput bindTo binding.searchBar.pinEditText
        pm.toggled bindTo { binding.searchBar.inputActionButton.isSelected = it }
        pm.inProgress bindTo { binding.searchBar.pinEditText.isEnabled = !it }
        pm.errorMessage bindTo binding.errorBanner.errorText::setText
        pm.errorBannerVisible bindTo { binding.errorBanner.root.isVisible = it }
        pm.footerMessage bindTo binding.footerText::setText
        pm.subtitle bindTo binding.subtitleText::setText
        pm.clearPin bindTo { binding.searchBar.pinEditText.text?.clear() }
        pm.promptInfo bindTo { biometricPrompt.authenticate(it) }
        pm.pinAccepted bindTo { onPinAccepted() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        biometricPrompt = BiometricPrompt(this, ContextCompat.getMainExecutor(requireContext()),
            object : BiometricPrompt.AuthenticationCallback() {
                override fun onAuthenticationFailed() {
                    Unit passTo presentationModel.biometricAuthFailed
                }

                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                    Unit passTo presentationModel.biometricAuthSucceeded
                }
            })
        super.onViewCreated(view, savedInstanceState)
    }

    /** The PIN is right: the main screen goes on for the caller (a backup learns its screen first). */
    private fun onPinAccepted() {
        val caller = caller
        if (caller is PinCaller.Backup) PinCaller.Backup.payload = backupScreenType()
        presentationModel.navigationMessages.accept(MainMessage.PinConfirmed(caller))
    }

    private fun onPrimaryButton() {
        if (isAppLock) {
            LogoutDialog().show(parentFragmentManager, LogoutDialog::class.java.name)
        } else {
            presentationModel.navigationMessages.accept(MainMessage.Back)
        }
    }

    /** The backup screen the backup flow opens with ("backup_type", a [BackupType] ordinal). */
    private fun backupScreenType(): BackupScreenType {
        val ordinal = requireArguments().getInt(ARG_BACKUP_TYPE, -1)
        return when (BackupType.values().getOrNull(ordinal)) {
            BackupType.MNEMONIC -> BackupScreenType.MNEMONIC
            BackupType.GOOGLE_DRIVE -> BackupScreenType.GOOGLE_DRIVE
            BackupType.BACKUP_MAIN, null -> BackupScreenType.MAIN
        }
    }

    override fun onDestroy() {
        startCheck?.dispose()
        App.components.release(this)
        super.onDestroy()
    }

    companion object {
        const val ARG_CALLER_TYPE = "caller_type"
        const val ARG_BACKUP_TYPE = "backup_type"

        fun newInstance(caller: PinCaller): EnterPinFragment = EnterPinFragment().apply {
            arguments = Bundle().apply { putInt(ARG_CALLER_TYPE, PinCallerType.from(caller).ordinal) }
        }

        /**
         * The PIN check's caller for the presenter, which shows the title for every caller but
         * the app lock's.
         */
        @JvmStatic
        fun backupCallerOf(caller: PinCaller): BackupCaller = when (caller) {
            PinCaller.FromIntent, PinCaller.FromLock, PinCaller.AfterLogin -> BackupCaller.Launch
            PinCaller.Backup, PinCaller.CreateBackup -> BackupCaller.Backup
            PinCaller.ChangeTransactionPin -> BackupCaller.ChangePin
            PinCaller.WalletSetup -> BackupCaller.Export
            PinCaller.MainScreen, PinCaller.StrongPrompt -> BackupCaller.Settings
            PinCaller.Restart -> BackupCaller.Restore
        }
    }
}
