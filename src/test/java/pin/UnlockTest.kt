package pin

import android.widget.TextView
import home.HomeFragment
import io.noone.androidwallet.R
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
        val lock = AppFlow.awaitScreen<EnterPinFragment>(activity)

        AppFlow.typePin(lock, "246810")

        AppFlow.awaitScreen<HomeFragment>(activity)
    }

    @Test
    fun aWrongPinIsRefused() {
        val activity = AppFlow.restart(AppFlow.onboard("246810")).get()
        val lock = AppFlow.awaitScreen<EnterPinFragment>(activity)

        AppFlow.typePin(lock, "999999")

        val banner = lock.requireView().findViewById<TextView>(R.id.errorText)
        AppFlow.idleUntil { banner.text.isNotEmpty() }
        assertTrue(banner.text.isNotEmpty())
        assertTrue(AppFlow.screen(activity) is EnterPinFragment)
    }
}
