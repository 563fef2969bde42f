/*
 * Tests the backup flow screen in its word-check and Google Drive modes, and the receive sheet
 * around a backup. The first two tests onboard a real install and reach the flow with a PIN, one
 * through security settings and one through a receive on a wallet not yet backed up. The others
 * host the flow alone through show. The shared answer moves from the words to the check, reads
 * which positions the presenter asks for, and fills the three inputs from words. Tests that
 * onboard therefore replace words with the new phrase first.
 */
package backupflow

import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import app.backup.BackupType
import app.mnemonic.MnemonicWellDoneFragment
import app.security.ui.SecurityFragment
import backup.BackupResult
import io.noone.androidwallet.App
import io.noone.androidwallet.R
import io.noone.androidwallet.ui.mainscreen.BackupScreenType
import messages.FlowMessage
import messages.SettingsMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.AppFlow
import testing.ScreenHost
import testing.StoredAssets
import receive.ReceiveSheetFragment
import messages.ReceiveMessage

/**
 * The recovery phrase is checked word by word, or copied to Google Drive, and the backup
 * recorded; from the security settings, the checked phrase ends on the well-done screen, whose Done
 * leaves the flow.
 */
@RunWith(RobolectricTestRunner::class)
class BackupFlowFragmentTest {

    /** The phrase of the wallet StoredAssets stores (and of the one a test's onboarding made). */
    private var words = (1..11).map { "abandon" } + "about"

    @After
    fun tearDown() = AppFlow.uninstall()

    /**
     * The credential is stored before hosting so the flow has a phrase. The type goes in as its
     * ordinal, so the ordinal's meaning shifts if BackupScreenType is reordered.
     */
    private fun show(start: BackupScreenType): BackupFlowFragment {
        StoredAssets.credential()
        return ScreenHost.show(BackupFlowFragment().apply {
            arguments = bundleOf(BackupFlowFragment.ARG_BACKUP_SCREEN_TYPE to start.ordinal)
        })
    }

    private fun answer(screen: BackupFlowFragment, right: Boolean) {
        screen.binding.wordsDoneButton.performClick()
        ScreenHost.idle()
        // The positions are 1-based: position p is checked against words[p - 1], so position 12
        // checks "about". The !! requires the presenter to have set them by now.
        val positions = screen.currentPresenter().checkPositions.value!!
        val inputs = listOf(screen.binding.checkInput1, screen.binding.checkInput2, screen.binding.checkInput3)
        // A right answer gets a leading space and upper case, so the check must trim and ignore
        // case to accept it. A wrong answer fills each input with "wrong". Each position needs an
        // input, so at most three positions fit.
        positions.forEachIndexed { i, p -> inputs[i].setText(if (right) " " + words[p - 1].uppercase() else "wrong") }
        screen.binding.checkConfirmButton.performClick()
        ScreenHost.idle()
    }

    @Test
    fun rightWordsEndOnTheWellDoneScreenAndTheReceiveSheetThenShowsTheAddress() {
        AppFlow.freshInstall()
        val activity = AppFlow.onboard("111111").get()
        // Onboarding makes a new phrase, so words is replaced with the stored one before the check
        // is answered.
        words = App.appComponent.credentialStoreProvider.get().credentials().blockingGet().single().mnemonic.split(" ")
        activity.handleNavigationMessage(SettingsMessage.OpenSecurity)
        AppFlow.click(AppFlow.awaitScreen<SecurityFragment>(activity).requireView().findViewById(R.id.rowOne))
        // The footer panel appearing is the signal that the PIN screen is up and can be typed
        // into.
        AppFlow.idleUntil { AppFlow.screen(activity)?.view?.findViewById<View>(R.id.footerPanel) != null }
        AppFlow.typePin(AppFlow.screen(activity)!!, "111111")
        val screen = AppFlow.awaitScreen<BackupFlowFragment>(activity)
        AppFlow.idleUntil { screen.binding.wordsDoneButton.isShown }

        answer(screen, right = true)

        // The backup must already be recorded when the well-done screen shows.
        assertTrue(App.appComponent.backupRepositoryProvider.get().isBackedUp(BackupType.MNEMONIC))
        val wellDone = AppFlow.awaitScreen<MnemonicWellDoneFragment>(activity)
        // The expected text is formatted from the phrase's word count.
        assertEquals(wellDone.getString(R.string.misc_well_done_text, words.size), wellDone.requireView().findViewById<TextView>(R.id.fee_summary_unit).text.toString())
        AppFlow.click(wellDone.requireView().findViewById(R.id.doneButton))
        AppFlow.awaitScreen<SecurityFragment>(activity)

        // The backed-up wallet receives: the receive sheet shows the picked wallet's address at once.
        RxJavaPlugins.setIoSchedulerHandler(null) // the sheet reads the database on the io threads, as on a device
        activity.handleNavigationMessage(ReceiveMessage.OpenReceiveSheet)
        // The receive sheet is hosted in the persistentWalletsFragment container, not as a main
        // screen.
        AppFlow.idleUntil { activity.supportFragmentManager.findFragmentById(R.id.persistentWalletsFragment) is ReceiveSheetFragment }
        val sheet = activity.supportFragmentManager.findFragmentById(R.id.persistentWalletsFragment) as ReceiveSheetFragment
        // The new wallet's wallets, its Ethereum one among them.
        val ethereum = { (0 until sheet.binding.list.childCount).map { sheet.binding.list.getChildAt(it) }.singleOrNull { it.findViewById<TextView>(R.id.contact_name).text == "Ethereum" } }
        // Sheet rows come from the database on io threads, so the Ethereum row is polled for.
        AppFlow.idleUntil { ethereum() != null }
        AppFlow.click(ethereum()!!)
        AppFlow.idleUntil { sheet.binding.address.text.isNotEmpty() }
        // The address shown must be the stored "eth" wallet's address.
        assertEquals(AppFlow.storedWallet<app.wallet.storage.EvmBlockRecord>("eth").address, sheet.binding.address.text.toString())
    }

    /** Home's receive on a wallet not backed up: the backup comes first, then the receive goes on to the wallet picked. */
    @Test
    fun aReceiveThatWaitedForTheBackupShowsItsWalletOnceTheBackupIsDone() {
        AppFlow.freshInstall()
        val activity = AppFlow.onboard("111111").get()
        words = App.appComponent.credentialStoreProvider.get().credentials().blockingGet().single().mnemonic.split(" ")
        RxJavaPlugins.setIoSchedulerHandler(null) // the sheet reads the database on the io threads, as on a device
        activity.handleNavigationMessage(ReceiveMessage.OpenReceiveSheet)
        // A lambda, because the container holds the receive sheet, then the backup sheet, then the
        // receive sheet again.
        val sheet = { activity.supportFragmentManager.findFragmentById(R.id.persistentWalletsFragment) }
        val ethereum = { (sheet() as? ReceiveSheetFragment)?.binding?.list?.let { list -> (0 until list.childCount).map { list.getChildAt(it) } }
            ?.singleOrNull { it.findViewById<TextView>(R.id.contact_name).text == "Ethereum" } }
        AppFlow.idleUntil { ethereum() != null }
        AppFlow.click(ethereum()!!)
        // Picking a wallet that is not backed up swaps the container over to the backup sheet.
        AppFlow.idleUntil { sheet() is backupsheet.BackupSheetFragment }
        AppFlow.click(sheet()!!.requireView().findViewById(R.id.mnemonicOption))
        val create = AppFlow.awaitScreen<backup.CreateBackupFragment>(activity)
        // Tick first, then Continue: as CreateBackupFragmentTest shows, Continue does nothing
        // before the tick.
        AppFlow.click(create.binding.createBackupCheck)
        AppFlow.click(create.binding.createBackupContinue)
        AppFlow.idleUntil { AppFlow.screen(activity)?.view?.findViewById<View>(R.id.footerPanel) != null }
        AppFlow.typePin(AppFlow.screen(activity)!!, "111111")
        val screen = AppFlow.awaitScreen<BackupFlowFragment>(activity)
        AppFlow.idleUntil { screen.binding.wordsDoneButton.isShown }
        answer(screen, right = true)
        AppFlow.click(AppFlow.awaitScreen<MnemonicWellDoneFragment>(activity).requireView().findViewById(R.id.doneButton))

        // The sheet opens again on the wallet picked, its address shown.
        AppFlow.idleUntil { (sheet() as? ReceiveSheetFragment)?.binding?.address?.text?.isNotEmpty() == true }
        assertEquals(AppFlow.storedWallet<app.wallet.storage.EvmBlockRecord>("eth").address, (sheet() as ReceiveSheetFragment).binding.address.text.toString())
        // Closed, the sheet leaves no tint over Home.
        activity.onBackPressed()
        AppFlow.idleUntil { sheet() == null }
        // An alpha of 0 means the tint view is fully clear once the sheet is gone.
        assertEquals(0f, activity.firstBottomSheetTintView.alpha, 0f)
    }

    @Test
    fun wrongWordsAreRefusedAndBackGoesToTheWords() {
        val screen = show(BackupScreenType.MNEMONIC)
        ScreenHost.idleUntil { screen.binding.wordsDoneButton.isShown }

        answer(screen, right = false)
        // The error shows and no backup is recorded for wrong words.
        assertTrue(screen.binding.checkError.isShown)
        assertFalse(App.appComponent.backupRepositoryProvider.get().isBackedUp(BackupType.MNEMONIC))

        // Back from the check returns to the words panel without sending any message out of the
        // flow.
        screen.binding.backupFlowBack.performClick()
        ScreenHost.idle()
        assertTrue(screen.binding.wordsPanel.isShown)
        assertEquals(emptyList<Any>(), ScreenHost.messages(screen))
    }

    @Test
    fun phraseIsCopiedToGoogleDrive() {
        val screen = show(BackupScreenType.GOOGLE_DRIVE)
        ScreenHost.idle()

        screen.binding.driveAccountInput.setText("User@Example.com")
        screen.binding.driveSignInButton.performClick()
        ScreenHost.idleUntil { screen.binding.driveBackupButton.isShown }
        screen.binding.driveBackupButton.performClick()
        // The upload finishes later, and its end is marked by the flow's outgoing message.
        ScreenHost.idleUntil { ScreenHost.messages(screen).isNotEmpty() }

        val repository = App.appComponent.backupRepositoryProvider.get()
        val drive = App.appComponent.googleDriveProvider.get()
        assertEquals("user@example.com", drive.signedInAccount())
        assertTrue(repository.isBackedUp(BackupType.GOOGLE_DRIVE))
        // The Drive file holds the words joined by single spaces. The !! requires a file name once
        // the backup is recorded.
        assertEquals(words.joinToString(" "), drive.download(repository.getGoogleBackupFileName()!!))
        // ClearBackStack with a successful BackupResult ends the flow.
        assertEquals(listOf(FlowMessage.ClearBackStack(BackupResult(true))), ScreenHost.messages(screen))
    }

    @Test
    fun anAccountThatIsNoAddressIsRefused() {
        val screen = show(BackupScreenType.GOOGLE_DRIVE)
        ScreenHost.idle()

        // "nobody" has no @, so sign-in refuses it.
        screen.binding.driveAccountInput.setText("nobody")
        screen.binding.driveSignInButton.performClick()
        ScreenHost.idleUntil { screen.binding.driveError.isShown }

        assertEquals("Not a Google account: nobody", screen.binding.driveError.text.toString())
        // After a refused account the backup button stays hidden.
        assertFalse(screen.binding.driveBackupButton.isShown)
    }
}
