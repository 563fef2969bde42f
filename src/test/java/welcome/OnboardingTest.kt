package welcome

import android.widget.TextView
import io.noone.androidwallet.App
import io.noone.androidwallet.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import setpin.SetPinFragment
import testing.AppFlow
import walletsetup.WalletSetupFragment

/** Job 1: a new user creates a wallet from the welcome screen; it is stored, and the PIN comes next. */
@RunWith(RobolectricTestRunner::class)
class OnboardingTest {

    @Before
    fun setUp() = AppFlow.freshInstall()

    @After
    fun tearDown() = AppFlow.uninstall()

    @Test
    fun createWalletStoresItsPhraseAndAsksForAPin() {
        val activity = AppFlow.launch().get()
        val welcome = AppFlow.awaitScreen<WelcomeFragment>(activity)

        AppFlow.click(welcome.requireView().findViewById(R.id.actionButton))
        val setup = AppFlow.awaitScreen<WalletSetupFragment>(activity)
        AppFlow.click(setup.requireView().findViewById(R.id.walletSetupShowPhrase))
        val shown = setup.requireView().findViewById<TextView>(R.id.walletSetupWords).text.toString()
        val words = shown.lines().map { it.substringAfter(". ") }
        assertEquals(15, words.size)
        AppFlow.click(setup.requireView().findViewById(R.id.walletSetupPrimary))

        AppFlow.awaitScreen<SetPinFragment>(activity)
        val stored = App.appComponent.credentialStoreProvider.get().credentials().blockingGet()
        assertEquals(1, stored.size)
        assertEquals(words.joinToString(" "), stored[0].mnemonic)
        assertTrue(stored[0].pin.isEmpty())
    }
}
