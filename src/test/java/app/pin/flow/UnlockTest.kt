package app.pin.flow

import android.content.pm.PackageManager
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.bottomnav.MainFragment as HomeFragment
import io.noone.androidwallet.App
import io.noone.androidwallet.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.AppFlow

/** After a restart the app asks for the PIN; the right one unlocks to Home, a wrong one is refused. */
@RunWith(RobolectricTestRunner::class)
class UnlockTest {

    @Before
    fun setUp() = AppFlow.freshInstall()

    @After
    fun tearDown() = AppFlow.uninstall()

    @Test
    fun restartAsksForThePinAndTheRightOneOpensHome() {
        val activity = AppFlow.restart(AppFlow.onboard("246810")).get()
        val lock = AppFlow.awaitScreen<CheckPinFragment>(activity)
        // The PIN screen covers what is under it (it is also added over Security, for a backup).
        assertEquals(255, (lock.requireView().background as android.graphics.drawable.ColorDrawable).alpha)

        AppFlow.typePin(lock, "246810")

        AppFlow.awaitScreen<HomeFragment>(activity)
    }

    /**
     * Biometrics turned on in More → Security (its switch stores them in the app's mode, SecurityFragmentTest) are offered by
     * the unlock, on a device with a fingerprint enrolled: the keypad's left key; turned off, the key is gone.
     */
    @Test
    fun theUnlockOffersBiometricsWhileSecurityHasThemOn() {
        val app = RuntimeEnvironment.getApplication()
        org.robolectric.shadow.api.Shadow.extract<org.robolectric.shadows.ShadowBiometricManager>(app.getSystemService(android.hardware.biometrics.BiometricManager::class.java)).apply {
            setCanAuthenticate(true)
            setAuthenticatorType(android.hardware.biometrics.BiometricManager.Authenticators.BIOMETRIC_STRONG)
        }
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true)
        val running = AppFlow.onboard("246810")
        val security = App.appComponent.appModeStorageProvider.get()
        security.setBiometricEnabled(true).blockingAwait()
        val activity = AppFlow.restart(running).get()
        val lock = AppFlow.awaitScreen<CheckPinFragment>(activity)
        val key = lock.requireView().findViewById<View>(R.id.leftButton)
        AppFlow.idleUntil { key.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, key.visibility)

        security.setBiometricEnabled(false).blockingAwait()
        AppFlow.idleUntil { key.visibility == View.INVISIBLE }
        assertEquals(View.INVISIBLE, key.visibility)
    }

    @Test
    fun aWrongPinIsRefused() {
        val activity = AppFlow.restart(AppFlow.onboard("246810")).get()
        val lock = AppFlow.awaitScreen<CheckPinFragment>(activity)

        AppFlow.typePin(lock, "999999")

        val banner = lock.requireView().findViewById<TextView>(R.id.errorText)
        AppFlow.idleUntil { banner.text.isNotEmpty() }
        assertEquals(lock.getString(R.string.pin_wrong), banner.text.toString())
        // The typed code is cleared and the field's images show the error mark.
        val field = lock.requireView().findViewById<TextView>(R.id.pinEditText)
        AppFlow.idleUntil { field.text.isEmpty() }
        assertNotNull(lock.requireView().findViewById<ImageView>(R.id.biometricIcon).drawable)
        assertTrue(AppFlow.screen(activity) is CheckPinFragment)
        // The digits typed next show, in the error colour, and the right PIN unlocks.
        val error = android.util.TypedValue().also { lock.requireContext().theme.resolveAttribute(R.attr.colorErrorState, it, true) }.data
        assertEquals(listOf(255, error), listOf(android.graphics.Color.alpha(field.currentTextColor), field.currentTextColor))
        AppFlow.typePin(lock, "246810")
        AppFlow.awaitScreen<HomeFragment>(activity)
    }

    @Test
    fun fiveWrongPinsInARowBlockEvenTheRightOne() {
        val activity = AppFlow.restart(AppFlow.onboard("246810")).get()
        val lock = AppFlow.awaitScreen<CheckPinFragment>(activity)
        val field = lock.requireView().findViewById<TextView>(R.id.pinEditText)
        val banner = lock.requireView().findViewById<TextView>(R.id.errorText)

        // Each check ends with the typed code cleared.
        repeat(PinViewModel.MAX_MISTAKES) {
            AppFlow.typePin(lock, "999999")
            AppFlow.idleUntil { field.text.isEmpty() }
        }
        AppFlow.typePin(lock, "246810")
        AppFlow.idleUntil { field.text.isEmpty() }

        assertEquals(lock.getString(R.string.pin_blocked), banner.text.toString())
        assertTrue(AppFlow.screen(activity) is CheckPinFragment)
    }
}
