/*
 * Onboards once, then compares the wallets list screen with the repository's first emission,
 * sorted by each wallet's sorting field, which is the order the rows are expected in. After
 * opening the first row's details, it renames that wallet through the rename fragment and reads
 * the new name back from the repository.
 */
package walletslist

import android.widget.TextView
import app.ui.binding2.RecyclerBinding
import app.walletdetails.WalletDetailsPagerFragment
import app.wallets.WalletsFragment
import io.noone.androidwallet.App
import io.noone.androidwallet.R
import messages.SettingsMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import rename.RenameWalletFragment
import testing.AppFlow
import testing.ScreenHost

/** The wallets list (on WalletsViewModel) shows the created wallets and opens a wallet's details; renaming a wallet. */
@RunWith(RobolectricTestRunner::class)
class WalletsListFragmentTest {

    @Before
    fun setUp() = AppFlow.freshInstall()

    @After
    fun tearDown() = AppFlow.uninstall()

    @Test
    fun theCreatedWalletsAreListedAndOneIsOpenedAndRenamed() {
        val activity = AppFlow.onboard("123456").get()
        val stored = App.appComponent.walletRepositoryProvider.get().observeWallets().blockingFirst().sortedBy { it.sorting }
        activity.handleNavigationMessage(SettingsMessage.OpenWallets)
        val rows = (AppFlow.awaitScreen<WalletsFragment>(activity).binding as RecyclerBinding).recyclerView
        // Rows arrive asynchronously, and reading titles before the count matches would miss some
        // of them.
        AppFlow.idleUntil { rows.adapter!!.itemCount == stored.size }
        val titles = (0 until stored.size).map { ScreenHost.row(rows, it).findViewById<TextView>(R.id.title).text.toString() }
        assertEquals(stored.map { it.name }, titles)

        AppFlow.click(ScreenHost.row(rows, 0))
        // The details that open belong to the first sorted wallet, which is checked through the
        // view model's walletId.
        assertEquals(stored[0].id, AppFlow.awaitScreen<WalletDetailsPagerFragment>(activity).viewModel.walletId)
        activity.handleNavigationMessage(SettingsMessage.OpenRenameWallet(stored[0].id))
        AppFlow.idleUntil { activity.supportFragmentManager.findFragmentById(R.id.persistentWalletsFragment)?.view != null }
        val rename = activity.supportFragmentManager.findFragmentById(R.id.persistentWalletsFragment) as RenameWalletFragment
        // The surrounding spaces must not survive: the stored name is expected to be exactly
        // Savings.
        rename.binding.renameInput.setText("  Savings ")
        AppFlow.click(rename.binding.renameSave)
        AppFlow.idleUntil { App.appComponent.walletRepositoryProvider.get().observeWallets().blockingFirst().any { it.name == "Savings" } }
        // The wait only proves that some wallet is named Savings; this line checks, by id, that it
        // is the renamed one.
        assertEquals("Savings", App.appComponent.walletRepositoryProvider.get().observeWallets().blockingFirst().single { it.id == stored[0].id }.name)
    }
}
