/*
 * Shows MarketFragment against a local ApiServer whose answer for the coin-list route is set
 * before the screen opens, and closes the server after each test. Rows of rvContent are read
 * through ItemListRowBinding. Loading is asynchronous, so each test waits with idleUntil for an
 * expected title at a given position before it asserts.
 */
package app.market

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
import testing.call

/** The market lists the server's coins in the selected fiat; a coin opens its details, a search narrows the list. */
@RunWith(RobolectricTestRunner::class)
class MarketFragmentTest {

    private val server = ApiServer()

    @After
    fun stop() = server.close()

    private fun list(screen: MarketFragment) = screen.binding.rvContent

    /**
     * Binds to the row view that ScreenHost returns for that adapter position.
     */
    private fun row(screen: MarketFragment, position: Int) = ItemListRowBinding.bind(ScreenHost.row(list(screen), position))

    /**
     * Order is title, subtitle, value, value sub; each text becomes a String so it compares with
     * literals.
     */
    private fun texts(row: ItemListRowBinding) =
        listOf(row.tvTitle.text, row.tvSubtitle.text, row.tvValue.text, row.tvValueSub.text).map { it.toString() }

    /**
     * Checks itemCount first, so row() is never asked for a position the adapter does not have
     * yet; stays false until the list loads.
     */
    private fun showsTitle(screen: MarketFragment, position: Int, title: String): Boolean =
        list(screen).adapter!!.itemCount > position && row(screen, position).tvTitle.text.toString() == title

    @Test
    fun theCoinsAreListedAndOneOpensItsDetails() {
        server.answer("GET /rates/coins/list", MarketJson.COINS)
        val screen = ScreenHost.show(MarketFragment())
        ScreenHost.idleUntil { showsTitle(screen, 1, "Tether") }

        assertEquals(2, list(screen).adapter!!.itemCount)
        assertEquals(listOf("Bitcoin", "BTC", "$60000.00", "+2.50%"), texts(row(screen, 0)))
        assertEquals(listOf("Tether", "USDT", "$1.00", "-0.01%"), texts(row(screen, 1)))
        // Exactly one request, carrying the query convert=USD, skip=0 and limit=250.
        assertEquals(listOf("GET /rates/coins/list?convert=USD&skip=0&limit=250"), server.requests().map { it.call })

        row(screen, 0).root.performClick()
        ScreenHost.idle()
        // single() also asserts that the tap sent exactly one message.
        val message = ScreenHost.messages(screen).single() as MainMessage.OpenCoinDetails
        assertEquals("bitcoin", (message.coin as MarketCoin).id)
    }

    @Test
    fun aSearchNarrowsTheListAndOffersToSearchAllCoins() {
        server.answer("GET /rates/coins/list", MarketJson.COINS)
        val screen = ScreenHost.show(MarketFragment())
        ScreenHost.idleUntil { showsTitle(screen, 1, "Tether") }

        screen.binding.searchInput.setText("teth")
        // "teth" filters Bitcoin out and appends a row offering a search of all coins, so the
        // count stays 2 with Tether at position 0.
        ScreenHost.idleUntil { showsTitle(screen, 1, "Search all coins for “teth”") }

        assertEquals(2, list(screen).adapter!!.itemCount)
        assertEquals("Tether", row(screen, 0).tvTitle.text.toString())
        row(screen, 1).root.performClick()
        ScreenHost.idle()
        assertEquals(listOf(MainMessage.OpenMarketSearch), ScreenHost.messages(screen))
    }

    @Test
    fun aFailedLoadIsShownAndATapLoadsAgain() {
        // A 503 with an empty JSON body makes the load fail.
        server.answer("GET /rates/coins/list", "{}", code = 503)
        val screen = ScreenHost.show(MarketFragment())
        ScreenHost.idleUntil { showsTitle(screen, 0, "The market could not be loaded") }
        assertEquals(listOf("The market could not be loaded", "Tap to try again", "", ""), texts(row(screen, 0)))
        // The progress view is hidden once the failure row shows.
        assertEquals(android.view.View.GONE, screen.binding.progress.visibility)

        // The route is answered with coins again before the tap, so the retry succeeds.
        server.answer("GET /rates/coins/list", MarketJson.COINS)
        row(screen, 0).root.performClick()
        ScreenHost.idleUntil { showsTitle(screen, 1, "Tether") }

        assertEquals("Bitcoin", row(screen, 0).tvTitle.text.toString())
        // Two calls reached the server: the failed load and the retry.
        assertEquals(2, server.requests().size)
    }
}
