package app.pin.flow

import android.widget.ImageView
import android.widget.TextView
import app.bottomnav.MainFragment as HomeFragment
import io.noone.androidwallet.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.AppFlow

/** Job 3: after a restart the app asks for the PIN; the right one unlocks to Home, a wrong one is refused. */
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

        AppFlow.typePin(lock, "246810")

        AppFlow.awaitScreen<HomeFragment>(activity)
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
        AppFlow.idleUntil { lock.requireView().findViewById<TextView>(R.id.pinEditText).text.isEmpty() }
        assertNotNull(lock.requireView().findViewById<ImageView>(R.id.biometricIcon).drawable)
        assertTrue(AppFlow.screen(activity) is CheckPinFragment)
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
