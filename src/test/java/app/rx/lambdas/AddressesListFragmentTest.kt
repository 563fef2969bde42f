/*
 * Seeds a fresh install with two TON wallets and three TON transactions, then launches
 * MainActivity and opens the address book for ton-1 through handleNavigationMessage. It then
 * drives the search field, the incoming radio button and a row tap. Each list row is read as a
 * TextView.
 */
package app.rx.lambdas

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.TextView
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import messages.MainMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import testing.AppFlow
import testing.ScreenHost
import testing.StoredAssets

/**
 * A wallet's address book, opened from MainActivity, lists the addresses its transactions
 * went to and came from, finds them by a search, and copies one.
 */
@RunWith(RobolectricTestRunner::class)
class AddressesListFragmentTest {

    @After
    fun tearDown() = AppFlow.uninstall()

    /**
     * Every insert uses credential 0 and the same value, date and fee; the wallet defaults to
     * ton-1. Below, type 1 shows up under incoming addresses and type 0 under outgoing ones.
     */
    private fun transaction(hash: String, from: String, to: String, type: Int, wallet: String = "ton-1") = StoredAssets.exec(
        "INSERT INTO ton_transactions (id_credential, transaction_hash, value, date, address_from, address_to, fee, " +
            "confirmations, tx_type, wallet_id) VALUES (0, ?, '1', 1, ?, ?, '0', '1', ?, ?)",
        hash, from, to, type, wallet
    )

    @Test
    fun listsTheWalletsAddressesBySideAndCopiesOne() {
        AppFlow.freshInstall()
        // The transactions are read off the main thread, as on a device.
        RxJavaPlugins.setIoSchedulerHandler(null)
        val credential = StoredAssets.credential()
        for (wallet in listOf("ton-1", "ton-2")) {
            StoredAssets.exec("INSERT INTO wallets (credential_id, asset_id, wallet_id) VALUES (?, 'ton', ?)", credential, wallet)
        }
        transaction("h1", from = "EQ-sender", to = "EQ-mine", type = 1)
        transaction("h2", from = "EQ-mine", to = "EQ-payee", type = 0)
        // h3 belongs to ton-2, so none of its addresses may appear.
        transaction("h3", from = "EQ-other", to = "EQ-stranger", type = 0, wallet = "ton-2")

        val activity = AppFlow.launch().get()
        activity.handleNavigationMessage(MainMessage.OpenAddressBook("ton-1"))
        val screen = AppFlow.awaitScreen<AddressesListFragment>(activity)
        val binding = screen.binding
        val list = binding.addressesRecyclerView
        // Reads every row currently in the adapter as text.
        fun shown() = (0 until list.adapter!!.itemCount).map { (ScreenHost.row(list, it) as TextView).text.toString() }

        // The screen opens on the addresses the wallet sent to.
        AppFlow.idleUntil { shown().isNotEmpty() }
        // Only h2's payee is listed: h1 is incoming and h3 is another wallet's.
        assertEquals(listOf("EQ-payee"), shown())
        // A search that matches nothing hides the list and shows addressTV instead.
        binding.btnSpecifyAddress.setText("nobody")
        AppFlow.idleUntil { binding.addressTV.visibility == View.VISIBLE }
        assertEquals(View.GONE, list.visibility)
        // The search is cleared first, so the incoming side is listed unfiltered.
        binding.btnSpecifyAddress.setText("")
        AppFlow.click(binding.incomingAddressesRb)
        AppFlow.idleUntil { shown() == listOf("EQ-sender") }
        assertEquals(listOf("EQ-sender"), shown())

        AppFlow.click(ScreenHost.row(list, 0))
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // A row tap copies its text to the clipboard and confirms it with the txs_copied toast.
        assertEquals("EQ-sender", clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals(activity.getString(io.noone.androidwallet.R.string.txs_copied), ShadowToast.getTextOfLatestToast())
    }
}
