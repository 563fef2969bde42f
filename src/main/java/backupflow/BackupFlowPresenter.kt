/*
 * Runs the backup flow as reactive states and actions. onCreate subscribes to the repository's
 * status streams and loads the recovery phrase unless the flow starts on the overview. On the
 * Drive step it also loads the signed-in and suggested accounts, doing the work on the io
 * scheduler and delivering results on the main thread. User actions then move between steps, check
 * chosen words against the phrase, sign in to Google Drive and upload the phrase there. Every
 * subscription is added to disposables.
 */
package backupflow

import app.backup.BackupType
import base.BasePresenter
import fragmentnav.TransactionMode
import googledrive.GoogleDrive
import io.noone.androidwallet.ui.mainscreen.BackupScreenType
import io.noone.androidwallet.ui.settings.mnemonicwelldone.MnemonicData
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import login.LoginRepository
import main.BackupRepository
import messages.MainMessage
import presentation.PresenterProperty
import java.util.Random

/**
 * The backup flow, one step at a time ([screen]): the overview of the backups ([BackupScreenType.MAIN]),
 * the words of the recovery phrase ([BackupScreenType.MNEMONIC]), three of them asked back
 * ([BackupScreenType.MNEMONIC_CHECK]) and the copy in Google Drive ([BackupScreenType.GOOGLE_DRIVE]).
 * A backup made is recorded in [backupRepository]; the written-down one then shows the well-done
 * dialog, the Drive one ends the flow ([flowDone]).
 */
class BackupFlowPresenter(
    private val startScreen: BackupScreenType,
    private val backupRepository: BackupRepository,
    private val googleDrive: GoogleDrive,
    private val loginRepository: LoginRepository,
    private val random: Random = Random()
) : BasePresenter() {

    /**
     * Starts at the step the fragment was opened on; after that, only wordsWrittenClicks and
     * stepBack change it.
     */
    val screen: PresenterProperty<BackupScreenType> = state(startScreen)

    val mnemonicBackedUp: PresenterProperty<Boolean> = state()

    val googleBackedUp: PresenterProperty<Boolean> = state()

    /** The words of the recovery phrase, once read; empty when the wallet has none here. */
    val words: PresenterProperty<List<String>> = state()

    /** The positions (from 1) of the words the check asks for. */
    val checkPositions: PresenterProperty<List<Int>> = state()

    val checkFailed: PresenterProperty<Boolean> = state(false)

    /** The signed-in Google account; "" while none is. */
    val driveAccount: PresenterProperty<String> = state()

    /** The account to offer for signing in (the one the user logged in with, if any). */
    val suggestedAccount: PresenterProperty<String> = state()

    /** The Drive file the backup is in; "" while there is none. */
    val googleFileName: PresenterProperty<String> = state()

    /**
     * True while a sign-in or upload is running; backUpToDrive will not start another upload while
     * it is set.
     */
    val driveBusy: PresenterProperty<Boolean> = state(false)

    /** The last Drive error to show; "" for none. */
    val driveError: PresenterProperty<String> = state("")

    val backClicks: PresenterProperty<Unit> = action()

    val backupTypeClicks: PresenterProperty<BackupType> = action()

    val wordsWrittenClicks: PresenterProperty<Unit> = action()

    /** The user's answers to the check, in the order of [checkPositions]. */
    val checkAnswers: PresenterProperty<List<String>> = action()

    val signInClicks: PresenterProperty<String> = action()

    val backupNowClicks: PresenterProperty<Unit> = action()

    /** The flow has made its backup and is over. */
    val flowDone: PresenterProperty<Unit> = command()

    override fun onCreate() {
        // The status streams stay subscribed for the presenter's whole life, so the overview
        // follows later changes, including the ones this presenter records.
        disposables.add(
            backupRepository.observeBackupStatus(BackupType.MNEMONIC)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mnemonicBackedUp)
        )
        // On every status emission the file name is read again and set before googleBackedUp, so
        // the view receives the name together with the status.
        disposables.add(
            backupRepository.observeBackupStatus(BackupType.GOOGLE_DRIVE)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { backedUp ->
                    googleFileName.accept(backupRepository.getGoogleBackupFileName().orEmpty())
                    googleBackedUp.accept(backedUp)
                }
        )
        // The overview does not need the phrase, so it is read only for the other steps. An empty
        // result and an error both leave words empty, which the view shows as having no phrase.
        if (startScreen != BackupScreenType.MAIN) {
            disposables.add(
                backupRepository.getMnemonic()
                    .defaultIfEmpty(emptyList())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ phrase ->
                        words.accept(phrase)
                        // When the flow opens directly on the check, the positions are picked as
                        // soon as the phrase arrives.
                        if (startScreen == BackupScreenType.MNEMONIC_CHECK) checkPositions.accept(pickPositions(phrase.size))
                    }, { words.accept(emptyList()) })
            )
        }
        // Accounts are loaded only for the Drive step; on the other steps, driveAccount and
        // suggestedAccount get no value here.
        if (startScreen == BackupScreenType.GOOGLE_DRIVE) {
            disposables.add(
                Single.fromCallable { googleDrive.signedInAccount().orEmpty() }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ driveAccount.accept(it) }, { showDriveError(it) })
            )
            // Errors while loading the login data are dropped, which leaves no suggested account.
            disposables.add(
                loginRepository.getLoginData()
                    .map { it.accountId }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ suggestedAccount.accept(it) }, {})
            )
        }

        // Back from the check returns to the words; from any other step it leaves the screen.
        disposables.add(backClicks.subscribe {
            if (canStepBack()) stepBack() else navigationMessages.accept(MainMessage.Back)
        })
        disposables.add(backupTypeClicks.subscribe {
            navigationMessages.accept(MainMessage.OpenCreateBackup(it, TransactionMode.REPLACE))
        })
        disposables.add(wordsWrittenClicks.subscribe {
            val phrase = words.value.orEmpty()
            // Without words, nothing happens. Otherwise new positions are drawn on every press, so
            // returning from the check and pressing Done again may ask for different words.
            if (phrase.isNotEmpty()) {
                checkPositions.accept(pickPositions(phrase.size))
                checkFailed.accept(false)
                screen.accept(BackupScreenType.MNEMONIC_CHECK)
            }
        })
        disposables.add(checkAnswers.subscribe { answers -> check(answers) })
        disposables.add(signInClicks.subscribe { account -> signIn(account) })
        disposables.add(backupNowClicks.subscribe { backUpToDrive() })
    }

    /** The check goes back to the words it was reached from. */
    fun canStepBack(): Boolean =
        startScreen == BackupScreenType.MNEMONIC && screen.value == BackupScreenType.MNEMONIC_CHECK

    fun stepBack() {
        checkFailed.accept(false)
        screen.accept(BackupScreenType.MNEMONIC)
    }

    /**
     * Shuffles positions 1..wordCount, keeps the first three and sorts them; for 12 words the
     * result might be [2, 7, 11]. With fewer than three words, all positions are kept; with zero
     * words, the list is empty.
     */
    private fun pickPositions(wordCount: Int): List<Int> {
        val positions = (1..wordCount).toMutableList()
        positions.shuffle(random)
        return positions.take(CHECKED_WORDS).sorted()
    }

    private fun check(answers: List<String>) {
        val phrase = words.value.orEmpty()
        val positions = checkPositions.value.orEmpty()
        // Each answer is trimmed and compared without regard to case, and position p maps to
        // phrase[p - 1]. For positions [2, 7, 11], the answers must match the second, seventh and
        // eleventh words. An empty phrase or a count mismatch fails.
        val correct = phrase.isNotEmpty() && positions.isNotEmpty() && positions.size == answers.size &&
            positions.indices.all { i -> answers[i].trim().equals(phrase[positions[i] - 1], ignoreCase = true) }
        if (!correct) {
            checkFailed.accept(true)
            return
        }
        checkFailed.accept(false)
        // On success, the mnemonic backup is recorded and the well-done dialog is requested with
        // the word count. Unlike the Drive path, this path does not fire flowDone.
        backupRepository.setBackupStatus(BackupType.MNEMONIC, true)
        navigationMessages.accept(MainMessage.ShowMnemonicWellDone(MnemonicData(phrase.size)))
    }

    private fun signIn(account: String) {
        // The view disables sign-in until this call returns or fails; the account that signIn
        // returns becomes the shown one.
        driveBusy.accept(true)
        disposables.add(
            Single.fromCallable { googleDrive.signIn(account) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    driveBusy.accept(false)
                    driveError.accept("")
                    driveAccount.accept(it)
                }, { showDriveError(it) })
        )
    }

    private fun backUpToDrive() {
        val phrase = words.value.orEmpty()
        // An upload needs words, a signed-in account and no call in progress; otherwise the click
        // is ignored.
        if (phrase.isEmpty() || driveAccount.value.isNullOrEmpty() || driveBusy.value == true) return
        driveBusy.accept(true)
        disposables.add(
            Single.fromCallable {
                // The current time in milliseconds is put into the name, so each upload gets a new
                // file name.
                val fileName = BACKUP_FILE_PREFIX + System.currentTimeMillis() + BACKUP_FILE_SUFFIX
                googleDrive.upload(fileName, phrase.joinToString(" "))
                // This is reached only if upload returns without throwing, so a failed upload
                // records nothing. The stored name is the file the view then shows.
                backupRepository.setBackupStatus(BackupType.GOOGLE_DRIVE, true, fileName)
                fileName
            }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    driveBusy.accept(false)
                    driveError.accept("")
                    // The fragment leaves the flow when flowDone fires.
                    fire(flowDone)
                }, { showDriveError(it) })
        )
    }

    private fun showDriveError(error: Throwable) {
        driveBusy.accept(false)
        // Clears busy so the buttons work again, then shows the error's message or, if it has
        // none, the exception's class name.
        driveError.accept(error.message ?: error.javaClass.simpleName)
    }

    private companion object {
        /**
         * This also matches the three check fields in BackupFlowFragment.
         */
        const val CHECKED_WORDS = 3
        const val BACKUP_FILE_PREFIX = "wallet-backup-"
        const val BACKUP_FILE_SUFFIX = ".txt"
    }
}
