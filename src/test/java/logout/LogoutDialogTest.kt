package logout

import io.noone.androidwallet.App
import io.noone.androidwallet.R
import login.LoginData
import loginscreen.LoginFragment
import messages.SettingsMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.AppFlow
import testing.ScreenHost

/** Logging out from the settings forgets the wallets and the account; the app starts again at welcome, and Back there leaves it. */
@RunWith(RobolectricTestRunner::class)
class LogoutDialogTest {

    @Test
    fun confirmedLogoutClearsTheWalletsAndGoesBackToWelcome() {
        // The data is cleared off the main thread, as on a device (another test may have left io on it).
        io.reactivex.rxjava3.plugins.RxJavaPlugins.setIoSchedulerHandler(null)
        testing.SoftwareKeyStore.install()
        val component = App.appComponent
        val store = component.credentialStoreProvider.get()
        testing.StoredAssets.credential()
        component.loginRepositoryProvider.get().saveLoginData(LoginData("account-1"))
        assertEquals(1, store.credentials().blockingGet().size)

        val activity = AppFlow.launch().get()
        activity.handleNavigationMessage(SettingsMessage.ShowLogoutDialog)
        ScreenHost.idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag(LogoutDialog::class.java.name) as LogoutDialog
        dialog.binding.confirmButton.performClick()
        ScreenHost.idleUntil { activity.supportFragmentManager.findFragmentById(R.id.mainFragmentContainer) is LoginFragment &&
            activity.supportFragmentManager.findFragmentByTag(LogoutDialog::class.java.name) == null }

        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.mainFragmentContainer) is LoginFragment)
        assertNull(activity.supportFragmentManager.findFragmentByTag(LogoutDialog::class.java.name))
        assertEquals(0, store.credentials().blockingGet().size)
        // Home lists no wallet of the old account.
        assertEquals(emptyList<Any>(), component.walletRepositoryProvider.get().observeWallets().blockingFirst())
        assertNull(component.loginRepositoryProvider.get().getLoginData().blockingGet())
        // Back on the welcome screen leaves the app, as on a first start.
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }
}
