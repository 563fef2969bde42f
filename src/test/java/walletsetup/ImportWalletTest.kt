package walletsetup

import android.widget.EditText
import android.widget.TextView
import androidx.core.view.isVisible
import io.noone.androidwallet.App
import io.noone.androidwallet.R
import loginscreen.LoginFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import setpin.SetPinFragment
import testing.AppFlow

/** Job 1, importing: a typed recovery phrase is checked (words, checksum) before its wallet is stored. */
@RunWith(RobolectricTestRunner::class)
class ImportWalletTest {

    @Before
    fun setUp() = AppFlow.freshInstall()

    @After
    fun tearDown() = AppFlow.uninstall()

    private fun openImport(activity: io.noone.androidwallet.ui.mainscreen.MainActivity): WalletSetupFragment {
        val welcome = AppFlow.awaitScreen<LoginFragment>(activity)
        AppFlow.click(welcome.requireView().findViewById(R.id.importWalletText))
        return AppFlow.awaitScreen(activity)
    }

    @Test
    fun aValidPhraseIsStoredAndThePinComesNext() {
        val activity = AppFlow.launch().get()
        val setup = openImport(activity)

        setup.requireView().findViewById<EditText>(R.id.walletSetupPhraseInput).setText("  Abandon abandon abandon abandon abandon abandon\\nabandon abandon abandon abandon abandon about ".replace("\\n", "\n"))
        AppFlow.click(setup.requireView().findViewById(R.id.walletSetupPrimary))

        AppFlow.awaitScreen<SetPinFragment>(activity)
        val stored = App.appComponent.credentialStoreProvider.get().credentials().blockingGet().single()
        assertEquals(List(11) { "abandon" }.plus("about").joinToString(" "), stored.mnemonic)
    }

    @Test
    fun aPhraseWithAWrongChecksumIsRefused() {
        val activity = AppFlow.launch().get()
        val setup = openImport(activity)

        setup.requireView().findViewById<EditText>(R.id.walletSetupPhraseInput).setText(List(12) { "abandon" }.joinToString(" "))
        AppFlow.click(setup.requireView().findViewById(R.id.walletSetupPrimary))
        AppFlow.idleUntil { setup.requireView().findViewById<TextView>(R.id.walletSetupError).isVisible }

        assertTrue(setup.requireView().findViewById<TextView>(R.id.walletSetupError).isVisible)
        assertTrue(AppFlow.screen(activity) is WalletSetupFragment)
        assertTrue(App.appComponent.credentialStoreProvider.get().credentials().blockingGet().isEmpty())
    }
}
