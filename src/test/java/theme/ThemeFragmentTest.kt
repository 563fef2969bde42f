package theme

import android.content.res.Configuration
import androidx.appcompat.app.AppCompatDelegate
import io.noone.androidwallet.App
import io.noone.androidwallet.R
import messages.SettingsMessage
import model.ThemeMode
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.AppFlow

/**
 * From MainActivity a theme picked on the screen is kept and applied as the app's night
 * mode: the activity is made again in it, so its views are drawn in the new theme's colours.
 */
@RunWith(RobolectricTestRunner::class)
class ThemeFragmentTest {

    @After
    fun tearDown() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        AppFlow.uninstall()
    }

    @Test
    fun pickedThemeIsKeptAndApplied() {
        AppFlow.freshInstall()
        val controller = AppFlow.onboard("123456")
        val activity = controller.get()
        activity.handleNavigationMessage(SettingsMessage.OpenTheme)
        val screen = AppFlow.awaitScreen<ThemeFragment>(activity)
        assertEquals(R.id.theme_system, screen.binding.themeOptions.checkedRadioButtonId)

        screen.binding.themeOptions.check(R.id.theme_dark)
        AppFlow.idleUntil { controller.get() !== activity }

        assertEquals(ThemeMode.DARK, App.appComponent.deviceGatewayProvider.get().getTheme())
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        val recreated = controller.get()
        assertNotSame(activity, recreated)
        assertEquals(Configuration.UI_MODE_NIGHT_YES, recreated.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)
    }
}
