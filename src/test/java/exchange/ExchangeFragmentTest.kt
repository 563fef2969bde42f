package exchange

import android.view.View
import app.ui.rows.ItemListRowBinding
import app.ui.rows.SelectorDialog
import entrypoint.ExchangeEntryPoint
import exchangeprocessing.ExchangeProcessingDialog
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.TestScheduler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.ApiServer
import testing.ScreenHost
import testing.call
import testing.text
import java.util.concurrent.TimeUnit

/** Job 13: an exchange is quoted, ordered on the quote, and followed in the processing dialog. */
@RunWith(RobolectricTestRunner::class)
class ExchangeFragmentTest {

    private val server = ApiServer()

    @After
    fun stop() = server.close()

    private fun open(): ExchangeFragment {
        server.answer("GET /exchange/currencies", CURRENCIES)
        server.answer("GET /exchange/quote", QUOTE)
        return ScreenHost.show(ExchangeScreenMessage(ExchangeEntryPoint.INTERNAL).createFragment() as ExchangeFragment)
    }

    /** The user picks USDT to get, enters 0.1 BTC at a fixed rate and the payout address, and exchanges. */
    private fun order(screen: ExchangeFragment) {
        screen.binding.btnTo.performClick()
        ScreenHost.idle()
        @Suppress("UNCHECKED_CAST")
        val selector = screen.parentFragmentManager.findFragmentByTag("ExchangeCurrencySelectorDialog") as SelectorDialog<*>
        ScreenHost.idleUntil { selector.binding.rvItems.adapter!!.itemCount == 3 }
        ScreenHost.row(selector.binding.rvItems, 2).performClick()
        ScreenHost.idle()
        screen.binding.etAmount.setText("0.1")
        screen.binding.cbFixedRate.isChecked = true
        ScreenHost.idleUntil { screen.binding.tvQuote.text.isNotEmpty() }
        screen.binding.etAddress.setText("TPayout")
        screen.binding.btnExchange.performClick()
        ScreenHost.idleUntil { ScreenHost.messages(screen).isNotEmpty() }
    }

    @Test
    fun anExchangeIsOrderedOnTheQuote() {
        server.answer("POST /exchange/orders", ORDER.format("waiting"))
        val screen = open()

        order(screen)

        assertEquals("You give: BTC (bitcoin)", screen.binding.btnFrom.text.toString())
        assertEquals("You get: USDT (tron)", screen.binding.btnTo.text.toString())
        assertEquals("You get 3000 USDT at 30000, network fee 1 USDT\nBetween 0.01 BTC and 2 BTC", screen.binding.tvQuote.text.toString())
        val requests = server.requests()
        val quotes = requests.filter { it.requestUrl!!.encodedPath == "/exchange/quote" }
        assertEquals("GET /exchange/quote?from=btc&to=usdt&amount=0.1&rate_type=fixed", quotes.last().call)
        val orders = requests.filter { it.method == "POST" }
        assertEquals(listOf("POST /exchange/orders"), orders.map { it.call })
        assertEquals(
            "quote_id=q1&from=btc&to=usdt&amount=0.1&fee=1&address=TPayout&refund_address=",
            orders.single().text
        )
        assertTrue(ScreenHost.messages(screen).single() is ShowExchangeProcessingMessage)
    }

    @Test
    fun theProcessingDialogFollowsTheOrderToItsEnd() {
        server.answer("POST /exchange/orders", ORDER.format("waiting"))
        val screen = open()
        order(screen)
        server.requests()

        // The dialog polls on the computation scheduler: a test clock stands in for it. (The server's
        // answers come on OkHttp's threads: Retrofit's RxJava 3 adapter calls asynchronously.)
        val clock = TestScheduler()
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        val dialog = ExchangeProcessingDialog.newInstance()
        dialog.show(screen.parentFragmentManager, "ExchangeProcessingDialog")
        ScreenHost.idle()
        assertEquals("waiting", dialog.binding.tvStatus.text.toString())
        assertEquals("0.1 BTC → 3000 USDT", dialog.binding.tvAmounts.text.toString())
        assertEquals("Send 0.1 BTC to bc1qpayin", dialog.binding.tvPayinAddress.text.toString())

        server.answer("GET /exchange/orders/o1", ORDER.format("finished"))
        clock.advanceTimeBy(15, TimeUnit.SECONDS)
        ScreenHost.idleUntil { dialog.binding.tvStatus.text.toString() == "finished" }
        // Once the order has come to its end, no more polls.
        clock.advanceTimeBy(60, TimeUnit.SECONDS)
        Thread.sleep(300)
        ScreenHost.idle()

        assertEquals(listOf("GET /exchange/orders/o1"), server.requests().map { it.call })
        assertEquals("finished", dialog.binding.tvStatus.text.toString())
        assertEquals(View.GONE, dialog.binding.tvPayinAddress.visibility)
        assertEquals(View.GONE, dialog.binding.progress.visibility)
        dialog.binding.btnDetails.performClick()
        ScreenHost.idle()
        assertEquals("o1", (ScreenHost.messages(screen).last() as ExchangeDetailsMessage).orderId)
        assertFalse(dialog.isAdded)
    }

    @Test
    fun theHistoryListsTheOrdersMadeHere() {
        server.answer("POST /exchange/orders", ORDER.format("waiting"))
        server.answer("GET /exchange/orders", "[" + ORDER.format("exchanging") + "]")
        val screen = open()
        order(screen)
        server.requests()

        screen.binding.btnHistory.performClick()
        ScreenHost.idle()
        val message = ScreenHost.messages(screen).last() as ExchangeHistoryMessage
        // As MainActivity answers ExchangeHistoryMessage:
        val history = message.createFragment() as ExchangeOrdersFragment
        screen.parentFragmentManager.beginTransaction().replace(android.R.id.content, history).commitNow()
        ScreenHost.idleUntil { history.binding.rvItems.adapter!!.itemCount == 1 }

        assertEquals(listOf("GET /exchange/orders?id=o1"), server.requests().map { it.call })
        val row = ItemListRowBinding.bind(ScreenHost.row(history.binding.rvItems, 0))
        assertEquals(listOf("BTC → USDT", "3000 USDT", "exchanging"), listOf(row.tvTitle, row.tvValue, row.tvValueSub).map { it.text.toString() })
        row.root.performClick()
        ScreenHost.idle()
        assertEquals("o1", (ScreenHost.messages(history).last() as ExchangeDetailsMessage).orderId)
    }

    @Test
    fun noHistoryIsAskedForBeforeAnOrderIsMade() {
        val history = ScreenHost.show(ExchangeHistoryMessage().createFragment() as ExchangeOrdersFragment)
        ScreenHost.idleUntil { history.binding.tvError.text.isNotEmpty() }

        assertEquals("No exchanges yet", history.binding.tvError.text.toString())
        assertTrue(server.requests().isEmpty())
    }

    @Test
    fun noOrderIsMadeWithoutAPayoutAddress() {
        val screen = open()

        screen.binding.etAmount.setText("0.1")
        ScreenHost.idleUntil { screen.binding.tvQuote.text.isNotEmpty() }
        screen.binding.btnExchange.performClick()
        ScreenHost.idle()

        assertFalse(screen.binding.btnExchange.isEnabled)
        assertTrue(server.requests().none { it.method == "POST" })
        assertTrue(ScreenHost.messages(screen).isEmpty())
    }

    @Test
    fun aRefusedQuoteIsShown() {
        val screen = open()
        server.answer("GET /exchange/quote", """{"error":"amount below minimum"}""", code = 422)

        screen.binding.etAmount.setText("0.0001")
        ScreenHost.idleUntil { screen.binding.tvError.text.isNotEmpty() }

        assertEquals("The server refused the request (422)", screen.binding.tvError.text.toString())
        assertEquals("", screen.binding.tvQuote.text.toString())
        assertFalse(screen.binding.btnExchange.isEnabled)
    }

    @Test
    fun aRefusedOrderIsShownAndTheFormStays() {
        server.answer("POST /exchange/orders", "{}", code = 500)
        val screen = open()

        screen.binding.etAmount.setText("0.1")
        ScreenHost.idleUntil { screen.binding.tvQuote.text.isNotEmpty() }
        screen.binding.etAddress.setText("TPayout")
        screen.binding.btnExchange.performClick()
        ScreenHost.idleUntil { screen.binding.tvError.text.isNotEmpty() }

        assertEquals("The server refused the request (500)", screen.binding.tvError.text.toString())
        assertTrue(screen.binding.btnExchange.isEnabled)
        assertTrue(ScreenHost.messages(screen).isEmpty())
    }

    private companion object {
        const val CURRENCIES = """[
            {"name":"btc","full_name":"Bitcoin","network":"bitcoin"},
            {"name":"eth","full_name":"Ether","network":"ethereum"},
            {"name":"usdt","full_name":"Tether","network":"tron"}]"""
        const val QUOTE = """{"id":"q1","from":"btc","to":"usdt","amount_from":"0.1","amount_to":"3000","rate":"30000.00",
            "network_fee":"1","min":"0.01","max":"2","rate_type":"fixed","expires_at":0}"""
        const val ORDER = """{"id":"o1","status":"%s","from":"btc","to":"usdt","amount_from":"0.1","amount_to":"3000",
            "payin_address":"bc1qpayin","payout_address":"TPayout","refund_address":"","created_at":1700000000000}"""
    }
}
