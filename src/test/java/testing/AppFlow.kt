package testing

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.Fragment
import io.noone.androidwallet.App
import io.noone.androidwallet.R
import io.noone.androidwallet.ui.mainscreen.MainActivity
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import java.util.concurrent.TimeUnit
import transaction.StoredData

/**
 * Drives the app from MainActivity as its user does: a fresh install (the software keystore in
 * place, the app's database empty), the screens shown in the main container, the keypad.
 */
object AppFlow {

    /**
     * A fresh install: I/O work runs at once, timed work (the PIN screens' pauses) on its own
     * threads; the keystore exists and no wallet is stored.
     */
    fun freshInstall() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxJavaPlugins.setComputationSchedulerHandler(null)
        SoftwareKeyStore.install()
        uninstall()
    }

    /**
     * The app's data gone: the database outlives one test in this JVM, so a test that stored
     * wallets empties its tables when it ends and the next one starts as a fresh install.
     */
    fun uninstall() {
        val clear = Thread { StoredData.database.clearAllTables() }
        clear.start()
        clear.join()
    }

    /** MainActivity as the launcher starts it, once it shows its first screen (read off the main thread). */
    fun launch(): ActivityController<MainActivity> {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Welcome moves on by itself when a wallet is stored (to the PIN or Home): wait until it has.
        var stored = false
        OffMain.run { stored = App.appComponent.credentialStoreProvider.get().credentials().blockingGet().isNotEmpty() }
        idleUntil { screen(controller.get()).let { it != null && !(stored && it is loginscreen.TiltShadowFragment) } }
        return controller
    }

    /** The screen the main container shows. */
    fun screen(activity: MainActivity): Fragment? =
        activity.supportFragmentManager.findFragmentById(R.id.mainFragmentContainer)

    /** Runs the app until the main container shows a [T] (at most 20 s) and gives it. */
    inline fun <reified T : Fragment> awaitScreen(activity: MainActivity): T {
        idleUntil { screen(activity) is T && screen(activity)!!.view != null }
        val shown = screen(activity)
        check(shown is T) {
            val error = shown?.view?.findViewById<TextView>(R.id.errorText)?.text
            "Expected ${T::class.java.simpleName}, the app shows ${shown?.javaClass?.name}" + (error?.let { " ($it)" } ?: "")
        }
        return shown
    }

    /** Runs the main thread's work until [done] holds, while other threads go on (see [ScreenHost.idleUntil]). */
    fun idleUntil(done: () -> Boolean) = ScreenHost.idleUntil(done)

    fun click(view: View) {
        view.performClick()
        ScreenHost.idle()
    }

    /** Types [code] on the keypad of the PIN screen [screen] (the key at position n types n). */
    fun typePin(screen: Fragment, code: String) {
        val keypad = screen.requireView().findViewById<ViewGroup>(R.id.footerPanel)
        val keys = keypad.children.filterIsInstance<TextView>().toList()
        code.forEach { digit -> click(keys[digit - '0']) }
    }

    /**
     * A new user's onboarding from MainActivity: creates a wallet on the start screen, sets [pin]
     * (typed twice) and arrives at Home. Gives the running activity.
     */
    fun onboard(pin: String): ActivityController<MainActivity> {
        val controller = launch()
        val activity = controller.get()
        val welcome = awaitScreen<loginscreen.LoginFragment>(activity)
        click(welcome.requireView().findViewById(R.id.actionButton))
        val setup = awaitScreen<walletsetup.WalletSetupFragment>(activity)
        // The button waits while the new phrase is made (on another thread).
        val primary = setup.requireView().findViewById<View>(R.id.walletSetupPrimary)
        idleUntil { primary.isEnabled }
        click(primary)
        setPinAndOpenHome(activity, pin)
        return controller
    }

    /**
     * The app started with a wallet stored (StoredAssets.credential) and no PIN set yet: sets [pin] on the
     * PIN screen it opens on and arrives at Home. Gives the running activity.
     */
    fun finishOnboarding(pin: String): ActivityController<MainActivity> = launch().also { setPinAndOpenHome(it.get(), pin) }

    private fun setPinAndOpenHome(activity: MainActivity, pin: String) {
        val setPin = awaitScreen<setpin.SetPinFragment>(activity)
        typePin(setPin, pin)
        typePin(setPin, pin)
        awaitScreen<app.bottomnav.MainFragment>(activity)
    }

    /** The one stored wallet of type [T] (of the asset [assetId], when named), as the wallet repository gives it (at most 10 s). */
    inline fun <reified T : wallet.Wallet> storedWallet(assetId: String? = null): T =
        App.appComponent.walletRepositoryProvider.get().observeWallets()
            .map { list -> list.filterIsInstance<T>().single { assetId == null || it.assetId == assetId } }
            .timeout(10, TimeUnit.SECONDS).blockingFirst()

    /**
     * Home's history tab after onboarding, showing one stored receipt: 0xt1, from 0xsender to the
     * Ethereum wallet eth-1 (asset "eth", market.json's). The history reads the database on the io threads, as on a device.
     */
    fun historyWithAReceipt(activity: MainActivity): app.list.HistoryFragment {
        RxJavaPlugins.setIoSchedulerHandler(null)
        val credential = App.appComponent.credentialStoreProvider.get().credentials().blockingGet().single().idCredential
        StoredAssets.add(credential, "eth", "Ethereum", "ETH", 18, "", "eth", "WALLET", 0)
        StoredAssets.exec("INSERT INTO wallets (credential_id, asset_id, wallet_id) VALUES (?, 'eth', 'eth-1')", credential)
        StoredAssets.exec(
            "INSERT INTO evm_wallets (evm_wallets_id_credential, address, balance, decimals, block_height, name, short_name, alias, sorting, " +
                "last_sync_time, wallet_id, evm_wallets_asset_id, chain_id) VALUES (?, '0xme', '0', 18, '0', '', '', '', 0, 0, 'eth-1', 'eth', 1)",
            credential
        )
        StoredAssets.exec(
            "INSERT INTO evm_transactions (transaction_hash, id_credential, value, input, date, address_from, address_to, fee, raw, " +
                "confirmations, tx_type, nonce, wallet_id, chain_id) VALUES ('0xt1', ?, '1', '', 1, '0xsender', '0xme', '0', '', '3', 1, 0, 'eth-1', 1)",
            credential
        )
        val history = history(activity)
        idleUntil { history.historyPm.rows.isNotEmpty() }
        return history
    }

    /** Home's history tab, opened from its bottom bar; the history reads the database on the io threads, as on a device. */
    fun history(activity: MainActivity): app.list.HistoryFragment {
        RxJavaPlugins.setIoSchedulerHandler(null)
        val home = awaitScreen<app.bottomnav.MainFragment>(activity)
        click(home.requireView().findViewById<View>(R.id.nav_wallets))
        idleUntil { home.currentFragment() is app.list.HistoryFragment }
        return home.currentFragment() as app.list.HistoryFragment
    }

    /** The app closed and started again: the activity goes away and the launcher starts a new one. */
    fun restart(running: ActivityController<MainActivity>): ActivityController<MainActivity> {
        running.pause().stop().destroy()
        ScreenHost.idle()
        return launch()
    }
}
