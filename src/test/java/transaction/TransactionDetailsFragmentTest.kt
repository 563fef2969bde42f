package transaction

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import androidx.core.os.bundleOf
import fragmentnav.TransactionMode
import io.noone.androidwallet.R
import messages.MainMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.ScreenHost

/** Job 19: a transaction's details are written out and lead to its status, its explorer page (the server's) and a copied hash. */
@RunWith(RobolectricTestRunner::class)
class TransactionDetailsFragmentTest {

    private fun transaction(assetId: String, status: Int, confirmations: String) = StoredTransaction(
        hash = "0xfeed", assetId = assetId, walletId = "w1", assetName = "Ether", ticker = "ETH", network = "eth",
        decimals = 18, value = "1500000000000000000", fee = "21000000000000", feeTicker = "ETH", feeDecimals = 18,
        date = 0L, addressFrom = "0xfrom", addressTo = "0xto", confirmations = confirmations, status = status,
        raw = null, nonce = null, table = "eth_transactions"
    )

    private fun show(tx: StoredTransaction) =
        ScreenHost.show(TransactionDetailsFragment().apply { arguments = bundleOf("args_transaction" to tx) })

    @Test
    fun detailsAreShownAndLeadOn() {
        val screen = show(transaction("eth", status = 0, confirmations = "12"))

        assertEquals("-1.5 ETH", screen.binding.amount.text.toString())
        assertEquals(screen.getString(R.string.txs_filter_completed), screen.binding.status.text.toString())
        assertEquals(screen.getString(R.string.txs_details_fee, "0.000021 ETH"), screen.binding.fee.text.toString())
        screen.binding.statusButton.performClick()
        screen.binding.explorerButton.performClick()
        screen.binding.copyButton.performClick()
        ScreenHost.idle()

        assertEquals(
            listOf(
                MainMessage.OpenTransactionStatus("0xfeed", "eth", TransactionMode.ADD),
                MainMessage.OpenUrl("https://etherscan.io/tx/0xfeed")
            ),
            ScreenHost.messages(screen)
        )
        val clipboard = screen.requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("0xfeed", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    @Test
    fun aReceiptWithoutConfirmationsIsPendingAndAnAssetTheServerDoesNotKnowHasNoLink() {
        val screen = show(transaction("unknown", status = 1, confirmations = ""))

        assertEquals("+1.5 ETH", screen.binding.amount.text.toString())
        assertEquals(screen.getString(R.string.txs_filter_pending), screen.binding.status.text.toString())
        assertEquals(View.GONE, screen.binding.explorerButton.visibility)
    }
}
