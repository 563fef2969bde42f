package io.noone.androidwallet.ui.mainscreen

import io.noone.androidwallet.R
import loginscreen.TiltShadowFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testing.ScreenHost

/** The start: MainActivity as the launcher starts it, on a fresh install. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Test
    fun freshStartShowsTheStartScreen() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ScreenHost.idle()

        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.mainFragmentContainer) is TiltShadowFragment)
    }
}
