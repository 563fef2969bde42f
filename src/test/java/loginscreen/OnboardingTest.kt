/*
 * Runs two paths from the start screen of a fresh install. In the first, creating a wallet shows a
 * 15-word phrase; continuing stores it as the only credential, with an empty PIN, and opens
 * SetPinFragment. In the second, a typed 12-word phrase is imported and confirmed on the
 * multi-sign screen; the intro's button then leads to SetPinFragment, and the stored mnemonic
 * equals the phrase.
 */
package loginscreen

import android.view.View
import android.widget.EditText
import android.widget.TextView
import importbackup.ImportBackupFragment
import io.noone.androidwallet.App
import io.noone.androidwallet.R
import multisign.MultiSignFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import setpin.SetPinFragment
import testing.AppFlow
import wallet.onboarding.OnboardingFragment
import walletsetup.WalletSetupFragment

/**
 * From the start screen (TiltShadowFragment): a new user creates a wallet, and the PIN comes
 * next; a backup restored from there ends on the intro (OnboardingFragment), whose confirmation asks
 * for the PIN.
 */
@RunWith(RobolectricTestRunner::class)
class OnboardingTest {

    /**
     * Each test starts from AppFlow.freshInstall and ends with AppFlow.uninstall, so no credential
     * from another test is present.
     */
    @Before
    fun setUp() = AppFlow.freshInstall()

    @After
    fun tearDown() = AppFlow.uninstall()

    @Test
    fun createWalletStoresItsPhraseAndAsksForAPin() {
        val activity = AppFlow.launch().get()
        val start = AppFlow.awaitScreen<TiltShadowFragment>(activity)

        AppFlow.click(start.requireView().findViewById(R.id.actionButton))
        val setup = AppFlow.awaitScreen<WalletSetupFragment>(activity)
        // The phrase is read only once the primary button is enabled.
        AppFlow.idleUntil { setup.requireView().findViewById<View>(R.id.walletSetupPrimary).isEnabled }
        AppFlow.click(setup.requireView().findViewById(R.id.walletSetupShowPhrase))
        val shown = setup.requireView().findViewById<TextView>(R.id.walletSetupWords).text.toString()
        // Each shown line is numbered, so text after ". " is the word: "1. word" gives "word".
        val words = shown.lines().map { it.substringAfter(". ") }
        assertEquals(15, words.size)
        AppFlow.click(setup.requireView().findViewById(R.id.walletSetupPrimary))

        AppFlow.awaitScreen<SetPinFragment>(activity)
        // The credential is stored before the PIN screen, so its pin is still empty.
        val stored = App.appComponent.credentialStoreProvider.get().credentials().blockingGet()
        assertEquals(1, stored.size)
        // The stored mnemonic is the shown words joined by single spaces.
        assertEquals(words.joinToString(" "), stored[0].mnemonic)
        assertTrue(stored[0].pin.isEmpty())
    }

    @Test
    fun aRestoredBackupEndsOnTheIntroWhoseConfirmationAsksForAPin() {
        // Twelve words: eleven copies of one word followed by a different last word.
        val phrase = List(11) { "abandon" }.plus("about").joinToString(" ")
        val activity = AppFlow.launch().get()
        AppFlow.click(AppFlow.awaitScreen<TiltShadowFragment>(activity).requireView().findViewById(R.id.signInButton))
        val restore = AppFlow.awaitScreen<ImportBackupFragment>(activity)
        restore.requireView().findViewById<EditText>(R.id.importPhraseInput).setText(phrase)
        AppFlow.click(restore.requireView().findViewById(R.id.importButton))
        AppFlow.click(AppFlow.awaitScreen<MultiSignFragment>(activity).requireView().findViewById(R.id.multiSignConfirm))

        val intro = AppFlow.awaitScreen<OnboardingFragment>(activity)
        AppFlow.click(intro.requireView().findViewById(R.id.onboardingButton))

        AppFlow.awaitScreen<SetPinFragment>(activity)
        // single() also checks that the import left exactly one credential.
        assertEquals(phrase, App.appComponent.credentialStoreProvider.get().credentials().blockingGet().single().mnemonic)
    }
}
