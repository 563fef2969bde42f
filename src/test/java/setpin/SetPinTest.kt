/*
 * Checks the PIN step of onboarding from a fresh install. A PIN typed twice is stored and signs
 * the user in, while two different entries store no PIN and leave the PIN screen shown.
 */
package setpin

import io.noone.androidwallet.App
import io.noone.androidwallet.R
import android.widget.TextView
import loginscreen.LoginFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.AppFlow
import walletsetup.WalletSetupFragment

/** The PIN set at the end of the onboarding is kept, and the user is signed in. */
@RunWith(RobolectricTestRunner::class)
class SetPinTest {

    @Before
    fun setUp() = AppFlow.freshInstall()

    @After
    fun tearDown() = AppFlow.uninstall()

    @Test
    fun pinTypedTwiceIsKeptAndHomeOpens() {
        AppFlow.onboard("135790")

        val store = App.appComponent.credentialStoreProvider.get()
        assertEquals("135790", store.credentials().blockingGet().single().pin)
        // checkPin accepts the PIN that was set, on top of the stored value matching.
        assertTrue(store.checkPin("135790").blockingGet())
        // Login data exists only once the user is signed in.
        assertTrue(App.appComponent.isLoginUseCaseProvider.get().repository.getLoginData().blockingGet() != null)
    }

    @Test
    fun aDifferentRepeatStartsOverAndKeepsNoPin() {
        // This is the same route as AppFlow.onboard, written out so the test can type two
        // different PINs.
        val activity = AppFlow.launch().get()
        AppFlow.click(AppFlow.awaitScreen<LoginFragment>(activity).requireView().findViewById(R.id.actionButton))
        AppFlow.click(AppFlow.awaitScreen<WalletSetupFragment>(activity).requireView().findViewById(R.id.walletSetupPrimary))
        val setPin = AppFlow.awaitScreen<SetPinFragment>(activity)

        AppFlow.typePin(setPin, "111111")
        AppFlow.typePin(setPin, "222222")

        val error = setPin.requireView().findViewById<TextView>(R.id.errorText).text.toString()
        assertEquals(activity.getString(R.string.pin_mismatch), error)
        // The credential made at wallet setup is stored, but its PIN stays empty after a mismatch.
        assertTrue(App.appComponent.credentialStoreProvider.get().credentials().blockingGet().single().pin.isEmpty())
        assertTrue(AppFlow.screen(activity) is SetPinFragment)
    }
}
