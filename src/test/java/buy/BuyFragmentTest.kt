package buy

import app.ui.rows.ItemListRowBinding
import com.google.gson.JsonParser
import entrypoint.BuyEntryPoint
import io.noone.androidwallet.App
import messages.MainMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.ApiServer
import testing.ScreenHost
import testing.call
import testing.text

/** Job 12: buying crypto asks the providers for offers and orders at the chosen one. */
@RunWith(RobolectricTestRunner::class)
class BuyFragmentTest {

    private val server = ApiServer()

    @After
    fun stop() = server.close()

    private fun open(): BuyFragment {
        server.answer("GET /pay/changelly/combined", COMBINED)
        return ScreenHost.show(BuyScreenMessage(BuyEntryPoint.INTERNAL).createFragment() as BuyFragment)
    }

    @Test
    fun anOfferIsOrderedAndItsPageOpened() {
        App.appComponent.preferencesProvider.get().edit().putString("selected_wallet_id", "w1").commit()
        server.answer("POST /pay/changelly/price", PRICES)
        server.answer("POST /pay/changelly/order", """{"order_id":"o1","redirect_url":"https://pay.example/o1"}""")
        val screen = open()

        screen.binding.etAmount.setText("100")
        ScreenHost.idleUntil { screen.binding.rvOffers.adapter!!.itemCount == 2 }
        screen.binding.etAddress.setText("bc1qaddress")
        val best = ItemListRowBinding.bind(ScreenHost.row(screen.binding.rvOffers, 0))
        best.root.performClick()
        ScreenHost.idleUntil { ScreenHost.messages(screen).isNotEmpty() }

        assertEquals("You pay: USD US Dollar", screen.binding.btnFiat.text.toString())
        assertEquals("You get: BTC (bitcoin)", screen.binding.btnCrypto.text.toString())
        assertEquals("mercuryo", best.tvTitle.text.toString())
        val requests = server.requests()
        // the prices are asked for again as the form changes, at times of the machine's pace: their first request counts
        assertEquals(listOf("GET /pay/changelly/combined", "POST /pay/changelly/price", "POST /pay/changelly/order"), requests.map { it.call }.distinct())
        assertEquals(
            JsonParser.parseString("""{"currency_from":"usd","amount_from":"100","currency_to":"btc","network":"bitcoin"}"""),
            JsonParser.parseString(requests[1].text)
        )
        assertEquals(
            JsonParser.parseString(
                """{"provider_code":"mercuryo","currency_from":"usd","currency_to":"btc","amount_from":"100","network":"bitcoin",
                   "payment_method":"card","wallet_address":"bc1qaddress","wallet_id":"w1"}"""
            ),
            JsonParser.parseString(requests.single { it.call == "POST /pay/changelly/order" }.text)
        )
        assertEquals(listOf(MainMessage.OpenUrl("https://pay.example/o1")), ScreenHost.messages(screen))
    }

    @Test
    fun anotherCryptoChosenIsAskedForAgain() {
        server.answer("POST /pay/changelly/price", PRICES)
        val screen = open()
        screen.binding.etAmount.setText("100")
        ScreenHost.idleUntil { screen.binding.rvOffers.adapter!!.itemCount == 2 }
        server.requests()

        screen.binding.btnCrypto.performClick()
        ScreenHost.idle()
        val selector = screen.parentFragmentManager.findFragmentByTag("BuyCurrencySelectorDialog") as BuyCurrencySelectorDialog
        ScreenHost.idleUntil { selector.binding.rvItems.adapter!!.itemCount == 2 }
        server.answer("POST /pay/changelly/price", """[{"provider_code":"moonpay","currency_from":"usd","currency_to":"eth","amount_expected_to":"0.03"}]""")
        ScreenHost.row(selector.binding.rvItems, 1).performClick()
        ScreenHost.idleUntil { screen.binding.rvOffers.adapter!!.itemCount == 1 }

        assertEquals("You get: ETH (ethereum)", screen.binding.btnCrypto.text.toString())
        val asked = server.requests().filter { it.call == "POST /pay/changelly/price" }
        assertEquals(
            JsonParser.parseString("""{"currency_from":"usd","amount_from":"100","currency_to":"eth","network":"ethereum"}"""),
            JsonParser.parseString(asked.single().text)
        )
    }

    @Test
    fun anOfferIsNotOrderedWithoutAnAddress() {
        server.answer("POST /pay/changelly/price", PRICES)
        val screen = open()

        screen.binding.etAmount.setText("100")
        ScreenHost.idleUntil { screen.binding.rvOffers.adapter!!.itemCount == 2 }
        ScreenHost.row(screen.binding.rvOffers, 0).performClick()
        ScreenHost.idle()

        assertEquals("Enter the address that gets the coins", screen.binding.tvError.text.toString())
        assertTrue(server.requests().none { it.call == "POST /pay/changelly/order" })
        assertTrue(ScreenHost.messages(screen).isEmpty())
    }

    @Test
    fun noUsableOfferIsSaidSo() {
        server.answer("POST /pay/changelly/price", """[{"provider_code":"moonpay","currency_from":"usd","currency_to":"btc","error_message":"amount too low"}]""")
        val screen = open()

        screen.binding.etAmount.setText("1")
        ScreenHost.idleUntil { screen.binding.tvError.text.isNotEmpty() }

        assertEquals("No offers for this amount", screen.binding.tvError.text.toString())
        assertEquals(0, screen.binding.rvOffers.adapter!!.itemCount)
    }

    @Test
    fun aServerErrorIsShown() {
        server.answer("GET /pay/changelly/combined", "{}", code = 503)
        val screen = ScreenHost.show(BuyScreenMessage(BuyEntryPoint.INTERNAL).createFragment() as BuyFragment)
        ScreenHost.idleUntil { screen.binding.tvError.text.isNotEmpty() }

        assertEquals("The server refused the request (503)", screen.binding.tvError.text.toString())
    }

    private companion object {
        const val COMBINED = """{
            "currencies":[{"code":"btc","name":"Bitcoin","network":"bitcoin"},{"code":"eth","name":"Ether","network":"ethereum"}],
            "fiats":[{"code":"usd","name":"US Dollar","symbol":"$","min_amount":"30","max_amount":"5000"}]}"""
        const val PRICES = """[
            {"provider_code":"moonpay","currency_from":"usd","currency_to":"btc","payment_method":"card","amount_from":"100","amount_expected_to":"0.0011","rate":"90909","fee":"3"},
            {"provider_code":"mercuryo","currency_from":"usd","currency_to":"btc","payment_method":"card","amount_from":"100","amount_expected_to":"0.0012","rate":"83333","fee":"2"}]"""
    }
}
