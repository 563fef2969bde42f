package coindetails

import app.alerts.AssetInfo2
import coins.MarketCoin
import com.google.gson.JsonParser
import messages.MainMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.ApiServer
import testing.ScreenHost
import testing.call
import testing.text
import java.math.BigDecimal

/** Job 17: a coin's details show its price and its change over 24 hours from the server; a price alert starts from here. */
@RunWith(RobolectricTestRunner::class)
class CoinDetailsFragmentTest {

    private val server = ApiServer()

    @After
    fun stop() = server.close()

    private val bitcoin = MarketCoin("bitcoin", "Bitcoin", "BTC", null, BigDecimal("60000"), BigDecimal("2.5"), listOf("btc"))

    @Test
    fun theCoinsChangeIsShownAndAnAlertStartsOnIt() {
        server.answer("POST /rates/coins/change24h", """{"price_change":"1200","percent_change":"2.04"}""")
        val screen = ScreenHost.show(CoinDetailsFragment.newInstance(bitcoin))
        ScreenHost.idleUntil { screen.binding.tvPrice.text.isNotEmpty() }

        assertEquals("Bitcoin (BTC)", screen.binding.tvTitle.text.toString())
        assertEquals("$60000.00", screen.binding.tvPrice.text.toString())
        assertEquals("24h: $1200.00 +2.04%", screen.binding.tvChange.text.toString())
        val request = server.requests().single()
        assertEquals("POST /rates/coins/change24h", request.call)
        assertEquals(JsonParser.parseString("""{"convert":"USD","coins":[{"id":"bitcoin","amount":1}]}"""), JsonParser.parseString(request.text))

        screen.binding.btnCreateAlert.performClick()
        ScreenHost.idle()
        assertEquals(
            listOf(MainMessage.CreatePriceAlert(bitcoin, AssetInfo2("btc", "Bitcoin", "BTC", "", BigDecimal("60000")))),
            ScreenHost.messages(screen)
        )
    }

    @Test
    fun aServerErrorIsShown() {
        server.answer("POST /rates/coins/change24h", "{}", code = 500)
        val screen = ScreenHost.show(CoinDetailsFragment.newInstance(bitcoin))
        ScreenHost.idleUntil { screen.binding.tvError.text.isNotEmpty() }

        assertEquals("The server refused the request (500)", screen.binding.tvError.text.toString())
        assertEquals("+2.50%", screen.binding.tvChange.text.toString())
    }
}
