/*
 * Onboards a fresh install, then makes every network callback registered on the connectivity
 * service report the active network lost and then available. The test counts the text views
 * showing the no-network string after each change.
 */
package systemmessage

import android.net.ConnectivityManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import io.noone.androidwallet.R
import io.noone.androidwallet.ui.mainscreen.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.AppFlow

/** The "No internet connection" bar shows only while the device has no network. */
@RunWith(RobolectricTestRunner::class)
class NetworkBarTest {

    @After
    fun tearDown() = AppFlow.uninstall()

    /**
     * Walks the view tree depth first and collects the text of every TextView, including those
     * inside nested groups.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Counting instead of checking presence also catches a bar that appears twice.
     */
    private fun bars(activity: MainActivity) =
        texts(activity.window.decorView).count { it == activity.getString(R.string.network_unavailable) }

    @Test
    fun theBarShowsOnlyWhileTheNetworkIsLost() {
        AppFlow.freshInstall()
        val activity = AppFlow.onboard("123456").get()
        assertEquals(0, bars(activity))

        val connectivity = activity.getSystemService(ConnectivityManager::class.java)
        val network = connectivity.activeNetwork!!
        val callbacks = shadowOf(connectivity).networkCallbacks
        // Each registered callback hears the loss, as if the system had reported it, so any
        // listener the app registered reacts.
        callbacks.forEach { it.onLost(network) }
        // The bar may be updated from posted work, so the test runs the main looper until it
        // appears.
        AppFlow.idleUntil { bars(activity) == 1 }
        assertEquals(1, bars(activity))
        callbacks.forEach { it.onAvailable(network) }
        AppFlow.idleUntil { bars(activity) == 0 }
        assertEquals(0, bars(activity))
    }
}
