/*
 * Robolectric tests of the settings screen that drive it the way a user would. The first test
 * opens it from Home's bottom bar, finds the WalletConnect row by its title and checks the
 * activity's main container afterwards. The others show the fragment alone and read its rows into
 * a title-to-value map through rowValues. They compare the values against defaults, against
 * settings written through the app component's providers before the screen is shown, and against a
 * theme change made while it is open. Only rowsShowTheStoredSettings uninstalls the app state it
 * writes.
 */
package app.settings2

import android.widget.TextView
import app.alerts.DailyLimit
import app.backup.BackupType
import io.noone.androidwallet.App
import java.math.BigDecimal
import model.ThemeMode
import androidx.fragment.app.Fragment
import app.walletconnect.ui.WalletConnectFragment
import app.bottomnav.MainFragment
import io.noone.androidwallet.R
import messages.MainMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.AppFlow
import testing.ScreenHost

/** The settings root, Home's "More" tab; each row opens its screen (the WalletConnect row the sessions). */
@RunWith(RobolectricTestRunner::class)
class SettingsFragmentTest {

    @Test
    fun moreTabRowOpensItsScreen() {
        // Home must be made the root and the looper idled before the lookup; otherwise the
        // container holds no MainFragment and the cast throws.
        val activity = AppFlow.launch().get()
        activity.handleNavigationMessage(MainMessage.OpenHomeAsRoot)
        ScreenHost.idle()
        val home = activity.supportFragmentManager.findFragmentById(R.id.mainFragmentContainer) as MainFragment

        // The More tab's fragment is added to Home's child manager, not the activity's, so it is
        // found there under the MoreScreen tag.
        home.requireView().findViewById<android.view.View>(R.id.nav_more).performClick()
        ScreenHost.idle()
        val settings = home.childFragmentManager.findFragmentByTag(screens.MoreScreen.instance.tag()) as SettingsFragment
        // The rows are bound asynchronously, so the scan below would see no items if it ran before
        // the adapter filled.
        ScreenHost.idleUntil { (settings.binding.list.adapter?.itemCount ?: 0) > 0 }

        // The WalletConnect row opens the sessions screen, as the first commit's account screen's button does.
        val row = (0 until settings.binding.list.adapter!!.itemCount)
            .map { ScreenHost.row(settings.binding.list, it) }
            .first { it.findViewById<TextView>(R.id.settingsRowTitle).text == "WalletConnect" }
        // The WalletConnect screen replaces Home in the activity's own container, which is why the
        // assertion below checks the activity's manager rather than Home's children.
        row.performClick()
        ScreenHost.idle()

        // Kept nullable so that a failure message names whatever fragment, or null, ended up
        // shown.
        val shown: Fragment? = activity.supportFragmentManager.findFragmentById(R.id.mainFragmentContainer)
        assertTrue("shown: $shown", shown is WalletConnectFragment)
    }

    @Test
    fun rowsShowNothingSetOnAFreshInstall() {
        // Nothing is stored first, so every row shows its default value.
        val values = rowValues(ScreenHost.show(SettingsFragment()))

        assertEquals("Biometrics off", values["Security"])
        assertEquals("Not backed up", values["Backup"])
        assertEquals("Not set", values["Daily limit"])
    }

    @Test
    fun rowsShowTheStoredSettings() = try {
        testing.StoredAssets.credential()
        val app = App.appComponent
        // Each write is awaited or done synchronously before the fragment is shown, so the rows
        // read the stored values on first bind.
        app.appModeStorageProvider.get().setBiometricEnabled(true).blockingAwait()
        app.backupRepositoryProvider.get().setBackupStatus(BackupType.MNEMONIC, true)
        app.profileRepositoryProvider.get().updateProfile(DailyLimit(DailyLimit.Type.SEND, BigDecimal("500"))).blockingAwait()

        val values = rowValues(ScreenHost.show(SettingsFragment()))

        assertEquals("Biometrics on", values["Security"])
        assertEquals("Backed up", values["Backup"])
        // Built from the Currency row's own value, so the test holds for any currency; if that row
        // shows "USD", the limit row must read "500 USD".
        assertEquals("500 ${values["Currency"]}", values["Daily limit"])
    } finally {
        testing.AppFlow.uninstall()
    }

    @Test
    fun themeRowFollowsANewChoice() {
        val settings = ScreenHost.show(SettingsFragment())
        assertEquals("As the system", rowValues(settings)["Theme"])

        // Set while the screen is already shown; the row must update from the observed setting
        // without the fragment being recreated, which idleUntil polls for.
        App.appComponent.deviceGatewayProvider.get().setTheme(ThemeMode.DARK)
        ScreenHost.idleUntil { rowValues(settings)["Theme"] == "Dark" }

        assertEquals("Dark", rowValues(settings)["Theme"])
    }

    /** The settings rows once shown: each title with the value it shows. */
    private fun rowValues(settings: SettingsFragment): Map<String, String> {
        // Waits for a filled adapter, as the first test does, before reading any row.
        ScreenHost.idleUntil { (settings.binding.list.adapter?.itemCount ?: 0) > 0 }
        // Builds the map with associate, so if two rows shared a title, the later one's value
        // would be kept.
        return (0 until settings.binding.list.adapter!!.itemCount).associate {
            val row = ScreenHost.row(settings.binding.list, it)
            row.findViewById<TextView>(R.id.settingsRowTitle).text.toString() to
                row.findViewById<TextView>(R.id.settingsRowValue).text.toString()
        }
    }
}
