/*
 * Covers the transaction details screen in two ways: opened through MainActivity's navigation
 * after a fresh install, and hosted alone by ScreenHost with an arguments bundle. Both tests build
 * the same fixed transaction through transaction(), changing only the asset, the status and the
 * confirmations, and read the rendered amount, fee and status from the binding. The first test
 * follows the copy and explorer buttons into the clipboard and the browser screen. The second
 * checks the message the status button sends.
 */
package transaction

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import androidx.core.os.bundleOf
import fragmentnav.TransactionMode
import io.noone.androidwallet.R
import messages.MainMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import obtaria.ObtaRiaFragment
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.AppFlow
import testing.ScreenHost

/**
 * A transaction's details (on ScreenViewModel) show its amount, fee and status, and lead to its
 * explorer page (the server's), a copied hash and its status.
 */
@RunWith(RobolectricTestRunner::class)
class TransactionDetailsFragmentTest {

    @After
    fun tearDown() = AppFlow.uninstall()

    /**
     * The value 1500000000000000000 at 18 decimals is 1.5, and the fee 21000000000000 at 18
     * decimals is 0.000021; these are the figures asserted below.
     */
    private fun transaction(assetId: String, status: Int, confirmations: String) = StoredTransaction(
        hash = "0xfeed", assetId = assetId, walletId = "w1", assetName = "Ether", ticker = "ETH", network = "eth",
        decimals = 18, value = "1500000000000000000", fee = "21000000000000", feeTicker = "ETH", feeDecimals = 18,
        date = 0L, addressFrom = "0xfrom", addressTo = "0xto", confirmations = confirmations, status = status,
        raw = null, nonce = null, table = "eth_transactions"
    )

    /**
     * Skips the activity: the fragment reads the transaction from the "args_transaction" key, and
     * ScreenHost collects the messages it sends for messages() to return.
     */
    private fun show(tx: StoredTransaction) =
        ScreenHost.show(TransactionDetailsFragment().apply { arguments = bundleOf("args_transaction" to tx) })

    @Test
    fun detailsFromMainActivityShowAmountFeeAndStatusAndLeadOn() {
        AppFlow.freshInstall()
        val activity = AppFlow.launch().get()
        activity.handleNavigationMessage(MainMessage.OpenTransactionDetails(transaction("eth", status = 0, confirmations = "12")))
        val screen = AppFlow.awaitScreen<TransactionDetailsFragment>(activity)

        // Status 0 renders as an outgoing amount with a minus sign, while status 1 in the second
        // test renders with a plus.
        assertEquals("-1.5 ETH", screen.binding.amount.text.toString())
        assertEquals(screen.getString(R.string.txs_filter_completed), screen.binding.status.text.toString())
        assertEquals(screen.getString(R.string.txs_details_fee, "0.000021 ETH"), screen.binding.fee.text.toString())
        AppFlow.click(screen.binding.copyButton)
        val clipboard = screen.requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("0xfeed", clipboard.primaryClip!!.getItemAt(0).text.toString())
        // The explorer button only becomes visible some time after the screen is shown, so the
        // click waits for it.
        AppFlow.idleUntil { screen.binding.explorerButton.visibility == View.VISIBLE }
        AppFlow.click(screen.binding.explorerButton)
        val browser = AppFlow.awaitScreen<ObtaRiaFragment>(activity)
        assertEquals("https://etherscan.io/tx/0xfeed", shadowOf(browser.binding.webView).lastLoadedUrl)
    }

    @Test
    fun aReceiptWithoutConfirmationsIsPendingAndAnAssetTheServerDoesNotKnowHasNoLink() {
        val screen = show(transaction("unknown", status = 1, confirmations = ""))

        assertEquals("+1.5 ETH", screen.binding.amount.text.toString())
        assertEquals(screen.getString(R.string.txs_filter_pending), screen.binding.status.text.toString())
        // For the asset "unknown" the explorer button stays GONE, so no link is offered.
        assertEquals(View.GONE, screen.binding.explorerButton.visibility)
        screen.binding.statusButton.performClick()
        ScreenHost.idle()
        assertEquals(listOf(MainMessage.OpenTransactionStatus("0xfeed", "unknown", TransactionMode.ADD)), ScreenHost.messages(screen))
    }
}
