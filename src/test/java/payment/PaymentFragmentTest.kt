/*
 * Shows PaymentFragment through ScreenHost with a PaymentData and edits its inputs to check the
 * request URI the screen renders. The amount is normalised and the message is trimmed and
 * percent-encoded. Share posts that same URI as a ShareText message. A non-positive amount sets an
 * error and leaves the bare address, and clearing the field removes the error. For ETH the amount
 * is written in wei.
 */
package payment

import io.noone.androidwallet.R
import messages.MainMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.ScreenHost

/** The amount and message entered make the payment request URI that is shown and shared. */
@RunWith(RobolectricTestRunner::class)
class PaymentFragmentTest {

    private val address = "1BoatSLRHtKNngkdXEeobR76b53LETtpyT"

    /**
     * Each test builds its own screen through the newInstance factory, wrapping the data in the
     * fragment's Args.
     */
    private fun show(data: PaymentData) = ScreenHost.show(PaymentFragment.newInstance(PaymentFragment.Companion.Args(data)))

    @Test
    fun amountAndMessageMakeTheSharedRequest() {
        val screen = show(PaymentData(address = address, network = "btc", ticker = "BTC"))
        // Before any amount or message is entered, the URI field shows just the address.
        assertEquals(address, screen.binding.uri.text.toString())

        // 0,250 must come out as amount=0.25: the comma is read as the decimal point and the
        // trailing zero is dropped.
        screen.binding.amountInput.setText("0,250")
        // The spaces around the message are trimmed, and the inner one is encoded as %20.
        screen.binding.messageInput.setText(" For pizza ")
        screen.binding.shareButton.performClick()
        ScreenHost.idle()

        val uri = "bitcoin:$address?amount=0.25&message=For%20pizza"
        assertEquals(uri, screen.binding.uri.text.toString())
        assertEquals(listOf(MainMessage.ShareText(uri)), ScreenHost.messages(screen))
    }

    @Test
    fun anAmountThatIsNotPositiveIsRefused() {
        val screen = show(PaymentData(address = address, network = "btc", ticker = "BTC"))

        screen.binding.amountInput.setText("-1")
        ScreenHost.idle()

        assertEquals(screen.getString(R.string.txs_payment_amount_invalid), screen.binding.amountInput.error)
        // A refused amount leaves the URI at the plain address instead of adding a query.
        assertEquals(address, screen.binding.uri.text.toString())
        screen.binding.amountInput.setText("")
        ScreenHost.idle()
        // An empty amount counts as no amount, not as an invalid one, so the error goes away.
        assertNull(screen.binding.amountInput.error)
    }

    @Test
    fun anEtherRequestIsInWei() {
        val screen = show(PaymentData(address = "0x" + "ab".repeat(20), network = "eth", ticker = "ETH"))

        screen.binding.amountInput.setText("1.5")
        ScreenHost.idle()

        // 1.5 ETH × 10^18 = 1500000000000000000 wei, written as value= after the ethereum: scheme.
        assertEquals("ethereum:0x${"ab".repeat(20)}?value=1500000000000000000", screen.binding.uri.text.toString())
    }
}
