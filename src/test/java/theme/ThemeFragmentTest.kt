package theme

import androidx.appcompat.app.AppCompatDelegate
import io.noone.androidwallet.App
import io.noone.androidwallet.R
import model.ThemeMode
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.ScreenHost

/** Job 29: a theme picked on the screen is kept and applied as the app's night mode. */
@RunWith(RobolectricTestRunner::class)
class ThemeFragmentTest {

    @Test
    fun pickedThemeIsKeptAndApplied() {
        val screen = ScreenHost.show(ThemeFragment())
        assertEquals(R.id.theme_system, screen.binding.themeOptions.checkedRadioButtonId)

        screen.binding.themeOptions.check(R.id.theme_dark)
        ScreenHost.idle()

        assertEquals(ThemeMode.DARK, App.appComponent.deviceGatewayProvider.get().getTheme())
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
    }
}
