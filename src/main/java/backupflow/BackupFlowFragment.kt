/*
 * Shows one step of the backup flow at a time and passes the user's input to BackupFlowPresenter.
 * The presenter's screen state chooses which of four panels is visible and sets the title; the
 * other states fill in each panel. The opening step comes from the arguments and defaults to the
 * overview. Back presses reach the presenter first through BackPressHandler, which can step from
 * the word check back to the words. When the presenter fires flowDone, the fragment pops the
 * flow's screens and dispatches ClearBackStack with a successful BackupResult.
 */
package backupflow

import android.view.View
import androidx.core.view.isVisible
import app.backup.BackupType
import backpress.BackPressHandler
import backup.BackupResult
import base.PresenterFragment
import io.noone.androidwallet.App
import io.noone.androidwallet.R
import io.noone.androidwallet.databinding.ScreenBackupFlowBinding
import io.noone.androidwallet.ui.mainscreen.BackupScreenType
import io.reactivex.rxjava3.core.Observable
import messages.FlowMessage
import navigation.NavigationMessageDispatcher

/**
 * The backup flow, opened on the step given ("backup_screen_type", a [BackupScreenType] ordinal):
 * the backups overview, the recovery phrase and its check, or the Google Drive copy.
 */
class BackupFlowFragment : PresenterFragment<BackupFlowPresenter, ScreenBackupFlowBinding>(R.layout.screen_backup_flow),
    BackPressHandler {

    override fun createPresenter(): BackupFlowPresenter {
        val component = App.appComponent
        // A missing step argument falls back to MAIN; an ordinal outside BackupScreenType.values()
        // throws.
        return BackupFlowPresenter(
            BackupScreenType.values()[requireArguments().getInt(ARG_BACKUP_SCREEN_TYPE, BackupScreenType.MAIN.ordinal)],
            component.backupRepositoryProvider.get(),
            component.googleDriveProvider.get(),
            component.loginRepositoryProvider.get()
        )
    }

    override val bindingFactory: (View) -> ScreenBackupFlowBinding = ScreenBackupFlowBinding::bind

    override fun bindPresenter(presenter: BackupFlowPresenter) {
        val binding = binding
        // Each panel compares against a different step, so exactly one panel is visible at a time.
        // The title when is an expression with no else, so any new BackupScreenType constant must
        // get a title here.
        presenter.untilUnbind(presenter.screen.subscribe { screen ->
            binding.mainPanel.isVisible = screen == BackupScreenType.MAIN
            binding.wordsPanel.isVisible = screen == BackupScreenType.MNEMONIC
            binding.checkPanel.isVisible = screen == BackupScreenType.MNEMONIC_CHECK
            binding.drivePanel.isVisible = screen == BackupScreenType.GOOGLE_DRIVE
            binding.backupFlowTitle.setText(
                when (screen) {
                    BackupScreenType.MAIN -> R.string.misc_backup_flow_main_title
                    BackupScreenType.MNEMONIC -> R.string.misc_backup_flow_words_title
                    BackupScreenType.MNEMONIC_CHECK -> R.string.misc_backup_flow_check_title
                    BackupScreenType.GOOGLE_DRIVE -> R.string.misc_backup_flow_drive_title
                }
            )
        })

        // The overview
        presenter.untilUnbind(presenter.mnemonicBackedUp.subscribe { binding.mainMnemonicStatus.setText(statusText(it)) })
        presenter.untilUnbind(presenter.googleBackedUp.subscribe { binding.mainGoogleStatus.setText(statusText(it)) })
        // Both options go to the presenter, which replaces this flow with the create-backup screen
        // of the chosen type.
        binding.mainMnemonicOption.setOnClickListener { presenter.backupTypeClicks.accept(BackupType.MNEMONIC) }
        binding.mainGoogleOption.setOnClickListener { presenter.backupTypeClicks.accept(BackupType.GOOGLE_DRIVE) }

        // The words and their check
        presenter.untilUnbind(presenter.words.subscribe { words ->
            binding.wordsText.text =
                if (words.isEmpty()) getString(R.string.misc_backup_flow_no_mnemonic)
                else words.mapIndexed { i, word -> "%2d. %s".format(i + 1, word) }.joinToString("\n")
            // Without words there is nothing to write down or check, so Done is hidden and Confirm
            // is disabled. Otherwise each word is listed with its position padded to two places,
            // for example " 3. apple".
            binding.wordsDoneButton.isVisible = words.isNotEmpty()
            binding.checkConfirmButton.isEnabled = words.isNotEmpty()
        })
        binding.wordsDoneButton.setOnClickListener { presenter.wordsWrittenClicks.accept(Unit) }
        // There are three fixed check fields. Only as many as checkPositions holds are shown, so a
        // phrase with fewer than three words shows fewer fields.
        val checkLabels = listOf(binding.checkLabel1, binding.checkLabel2, binding.checkLabel3)
        val checkInputs = listOf(binding.checkInput1, binding.checkInput2, binding.checkInput3)
        presenter.untilUnbind(presenter.checkPositions.subscribe { positions ->
            checkLabels.forEachIndexed { i, label ->
                label.isVisible = i < positions.size
                if (i < positions.size) label.text = getString(R.string.misc_backup_flow_check_label, positions[i])
            }
            checkInputs.forEachIndexed { i, input ->
                input.isVisible = i < positions.size
                // Every new set of positions clears all the inputs, so old answers are not checked
                // against newly chosen words.
                input.text = null
            }
        })
        presenter.untilUnbind(presenter.checkFailed.subscribe { binding.checkError.isVisible = it })
        binding.checkConfirmButton.setOnClickListener {
            // Only the visible fields are sent, in order, so answer i pairs with position i. With
            // two positions, the third field is ignored.
            val count = presenter.checkPositions.value.orEmpty().size
            presenter.checkAnswers.accept(checkInputs.take(count).map { it.text.toString() })
        }

        // The Google Drive copy
        presenter.untilUnbind(presenter.suggestedAccount.subscribe { account ->
            if (binding.driveAccountInput.text.isNullOrEmpty()) binding.driveAccountInput.setText(account)
        })
        // combineLatest waits until all four states have emitted, so the Drive panel keeps its
        // layout defaults until the account and file name arrive. After that, any change redraws
        // the whole panel.
        presenter.untilUnbind(
            Observable.combineLatest(presenter.driveAccount, presenter.googleFileName, presenter.words, presenter.driveBusy) { account, fileName, words, busy ->
                DriveState(account, fileName, words.isNotEmpty(), busy)
            }.subscribe { state ->
                val signedIn = state.account.isNotEmpty()
                // The status is built line by line: the signed-in account or a signed-out note,
                // then the file name once a Drive backup exists, then a note when there are no
                // words.
                var status =
                    if (signedIn) getString(R.string.misc_backup_flow_drive_signed_in, state.account)
                    else getString(R.string.misc_backup_flow_drive_signed_out)
                if (state.fileName.isNotEmpty()) status += "\n" + getString(R.string.misc_backup_flow_drive_done, state.fileName)
                if (!state.hasWords) status += "\n" + getString(R.string.misc_backup_flow_no_mnemonic)
                binding.driveStatus.text = status
                // When signed out, the account field and sign-in button are shown. When signed in,
                // they are replaced by the backup button, which needs words and no Drive call in
                // progress.
                binding.driveAccountInput.isVisible = !signedIn
                binding.driveSignInButton.isVisible = !signedIn
                // Sign-in is disabled while busy, so a second sign-in cannot start during the
                // first.
                binding.driveSignInButton.isEnabled = !state.busy
                binding.driveBackupButton.isVisible = signedIn
                binding.driveBackupButton.isEnabled = state.hasWords && !state.busy
            }
        )
        // An empty string hides the error; the presenter sends one after each successful Drive
        // call.
        presenter.untilUnbind(presenter.driveError.subscribe {
            binding.driveError.text = it
            binding.driveError.isVisible = it.isNotEmpty()
        })
        // The typed account is sent as plain text, and the presenter passes it to the Drive
        // sign-in.
        binding.driveSignInButton.setOnClickListener { presenter.signInClicks.accept(binding.driveAccountInput.text.toString()) }
        binding.driveBackupButton.setOnClickListener { presenter.backupNowClicks.accept(Unit) }

        binding.backupFlowBack.setOnClickListener { presenter.backClicks.accept(Unit) }
        // flowDone fires only after a Drive upload has completed and its status has been recorded.
        presenter.untilUnbind(presenter.flowDone.subscribe { finishFlow() })
    }

    /**
     * The presenter decides only while the view is bound; otherwise this screen declines the
     * press.
     */
    override fun canHandleBackPress(): Boolean = viewBinding != null && currentPresenter().canStepBack()

    override fun handleBackPress() {
        currentPresenter().stepBack()
    }

    /** Leaves the flow with its backup made. */
    private fun finishFlow() {
        // This runs before the dispatch, so ClearBackStack is handled on a stack whose top is the
        // flow's first screen.
        parentFragmentManager.popToBackupFlowStart()
        // The true result tells the receiver of the message that a backup now exists.
        NavigationMessageDispatcher(this).dispatch(FlowMessage.ClearBackStack(BackupResult(true)))
    }

    private fun statusText(backedUp: Boolean): Int =
        if (backedUp) R.string.misc_backup_done else R.string.misc_backup_not_done

    /**
     * Holds the four combined values so the subscriber can read them by name.
     */
    private data class DriveState(val account: String, val fileName: String, val hasWords: Boolean, val busy: Boolean)

    companion object {
        const val ARG_BACKUP_SCREEN_TYPE = "backup_screen_type"
    }
}
