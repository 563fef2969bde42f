/*
 * Hosts MarketSearchFragment against a stubbed coin list. Typing a ticker narrows the list to one
 * coin, and tapping it posts OpenCoinDetails with that coin. A query with no match shows "Nothing
 * found", and a 500 on the list shows the refusal with its status code.
 */
package marketsearch

import app.ui.rows.ItemListRowBinding
import coins.MarketCoin
import messages.MainMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.ApiServer
import testing.MarketJson
import testing.ScreenHost

/** The market search finds coins by name or ticker; one found opens its details. */
@RunWith(RobolectricTestRunner::class)
class MarketSearchFragmentTest {

    /**
     * A new server per test instance, closed after each test by stop().
     */
    private val server = ApiServer()

    @After
    fun stop() = server.close()

    @Test
    fun aCoinFoundByItsTickerOpensItsDetails() {
        server.answer("GET /rates/coins/list", MarketJson.COINS)
        val screen = ScreenHost.show(MarketSearchFragment())
        // The COINS stub holds two coins, so the full list is ready at two rows.
        ScreenHost.idleUntil { screen.binding.rvCoins.adapter!!.itemCount == 2 }

        // The lowercase ticker finds the coin, whose title is then checked.
        screen.binding.etSearch.setText("usdt")
        ScreenHost.idleUntil { screen.binding.rvCoins.adapter!!.itemCount == 1 }
        val found = ItemListRowBinding.bind(ScreenHost.row(screen.binding.rvCoins, 0))
        assertEquals("Tether", found.tvTitle.text.toString())
        assertEquals("$1.00", found.tvValue.text.toString())
        found.root.performClick()
        ScreenHost.idle()

        // single() asserts that the tap posted exactly one message.
        val message = ScreenHost.messages(screen).single() as MainMessage.OpenCoinDetails
        assertEquals("tether", (message.coin as MarketCoin).id)
    }

    @Test
    fun aSearchThatFindsNothingSaysSo() {
        server.answer("GET /rates/coins/list", MarketJson.COINS)
        val screen = ScreenHost.show(MarketSearchFragment())
        ScreenHost.idleUntil { screen.binding.rvCoins.adapter!!.itemCount == 2 }

        screen.binding.etSearch.setText("dogecoin")
        // No match leaves the list at zero rows and puts the message in tvMessage.
        ScreenHost.idleUntil { screen.binding.rvCoins.adapter!!.itemCount == 0 }

        assertEquals("Nothing found", screen.binding.tvMessage.text.toString())
    }

    @Test
    fun aServerErrorIsShown() {
        server.answer("GET /rates/coins/list", "{}", code = 500)
        val screen = ScreenHost.show(MarketSearchFragment())
        ScreenHost.idleUntil { screen.binding.tvMessage.text.isNotEmpty() }

        // The status code of the refused call is part of the message.
        assertEquals("The server refused the request (500)", screen.binding.tvMessage.text.toString())
    }
}
