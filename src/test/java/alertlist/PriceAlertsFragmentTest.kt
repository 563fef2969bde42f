package alertlist

import app.alerts.Alert
import app.alerts.AssetInfo2
import app.ui.rows.ItemListRowBinding
import coins.MarketCoin
import android.widget.TextView
import app.brarenia.BrareNiaFragment
import io.noone.androidwallet.R
import pricealert.CreatePriceAlertFragment
import testing.AppFlow
import messages.MainMessage
import messages.SelectorMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.ApiServer
import testing.MarketJson
import testing.ScreenHost
import testing.call
import java.math.BigDecimal

/** Job 14: the selected wallet's price alerts are listed from the server; one opens for editing, a coin picked starts a new one. */
@RunWith(RobolectricTestRunner::class)
class PriceAlertsFragmentTest {

    private val server = ApiServer()

    @After
    fun stop() = server.close()

    private fun open(): PriceAlertsFragment {
        MarketJson.selectWallet("w1")
        server.answer("GET /rates/coins/list", MarketJson.COINS)
        return ScreenHost.show(PriceAlertsFragment())
    }

    @Test
    fun theWalletsAlertsAreListedAndOneOpens() {
        server.answer(
            "GET /wallets/w1/price-alerts",
            MarketJson.page(
                MarketJson.alert("a2", "usdt_trc20", "0.99", 1.0, "w1", false, "2024-05-01T10:00:00.000Z"),
                MarketJson.alert("a1", "btc", "70000", 60000.0, "w1", true, "2024-05-02T10:00:00.000Z"),
                MarketJson.alert("a3", "btc", "50000", 60000.0, "w2", true, "2024-05-03T10:00:00.000Z"),
            )
        )
        val screen = open()
        ScreenHost.idleUntil { screen.binding.rvAlerts.adapter!!.itemCount > 0 }

        assertEquals(2, screen.binding.rvAlerts.adapter!!.itemCount)
        val first = ItemListRowBinding.bind(ScreenHost.row(screen.binding.rvAlerts, 0))
        val second = ItemListRowBinding.bind(ScreenHost.row(screen.binding.rvAlerts, 1))
        assertEquals(listOf("Bitcoin", "Above · push", "$70000.00", "$60000.00"), texts(first))
        assertEquals(listOf("Tether", "Below · in app", "$0.99", "$1.00"), texts(second))
        assertEquals(
            setOf("GET /wallets/w1/price-alerts?page=1&pageSize=1000", "GET /rates/coins/list?convert=USD&skip=0&limit=250"),
            server.requests().map { it.call }.toSet()
        )

        first.root.performClick()
        ScreenHost.idle()
        val message = ScreenHost.messages(screen).single() as MainMessage.EditPriceAlert
        assertEquals("bitcoin", (message.coin as MarketCoin).id)
        assertEquals("a1", (message.alert as Alert).alertId)
        assertEquals(AssetInfo2("btc", "Bitcoin", "BTC", "", BigDecimal("60000")), message.cryptoEntity)
    }

    @Test
    fun aCoinFoundAndPickedInTheSelectorStartsANewAlertOnItsOnlyNetwork() {
        AppFlow.freshInstall()
        server.answer("GET /wallets/w1/price-alerts", MarketJson.page())
        MarketJson.selectWallet("w1")
        server.answer("GET /rates/coins/list", MarketJson.COINS)
        val activity = AppFlow.launch().get()
        activity.handleNavigationMessage(MainMessage.OpenPriceAlerts)
        val screen = AppFlow.awaitScreen<PriceAlertsFragment>(activity)
        AppFlow.idleUntil { screen.binding.tvEmpty.visibility == android.view.View.VISIBLE }

        AppFlow.click(screen.binding.btnAdd)
        val selector = activity.supportFragmentManager.findFragmentByTag("MarketBrareNiaDialog") as BrareNiaFragment
        val rows = selector.binding.list
        AppFlow.idleUntil { rows.adapter?.itemCount == 2 }
        selector.binding.search.setText("bit")
        AppFlow.idleUntil { rows.adapter!!.itemCount == 1 }
        assertEquals("Bitcoin", ScreenHost.row(rows, 0).findViewById<TextView>(R.id.selector_row_label).text.toString())
        AppFlow.click(ScreenHost.row(rows, 0))

        val form = AppFlow.awaitScreen<CreatePriceAlertFragment>(activity)
        assertEquals("Bitcoin (BTC)", form.binding.tvCoinName.text.toString())
        assertEquals(null, activity.supportFragmentManager.findFragmentByTag("MarketBrareNiaDialog"))
    }

    @Test
    fun theCoinSelectorTellsWhenTheMarketFailsToLoad() {
        AppFlow.freshInstall()
        server.answer("GET /rates/coins/list", "{}", code = 502)
        val activity = AppFlow.launch().get()
        activity.handleNavigationMessage(SelectorMessage.SelectCoin)
        AppFlow.idleUntil { (activity.supportFragmentManager.findFragmentByTag("MarketBrareNiaDialog") as? BrareNiaFragment)?.viewBinding != null }
        val selector = activity.supportFragmentManager.findFragmentByTag("MarketBrareNiaDialog") as BrareNiaFragment

        AppFlow.idleUntil { selector.binding.title.text == "Something went wrong" }
        assertEquals("An unexpected error occurred. Please try again.", selector.binding.subtitle.text.toString())
        assertEquals(0, selector.binding.list.adapter!!.itemCount)
    }

    @Test
    fun aServerErrorIsShownAndRetryLoadsAgain() {
        server.answer("GET /wallets/w1/price-alerts", "{}", code = 502)
        val screen = open()
        ScreenHost.idleUntil { screen.binding.tvError.text.isNotEmpty() }
        assertEquals("The server refused the request (502)", screen.binding.tvError.text.toString())
        assertEquals(android.view.View.VISIBLE, screen.binding.btnRetry.visibility)

        server.answer("GET /wallets/w1/price-alerts", MarketJson.page(MarketJson.alert("a1", "btc", "70000", 60000.0, "w1", true, "2024-05-02T10:00:00.000Z")))
        screen.binding.btnRetry.performClick()
        ScreenHost.idleUntil { screen.binding.rvAlerts.adapter!!.itemCount == 1 }

        assertEquals(android.view.View.GONE, screen.binding.tvError.visibility)
        assertTrue(server.requests().count { it.requestUrl!!.encodedPath == "/wallets/w1/price-alerts" } == 2)
    }

    private fun texts(row: ItemListRowBinding) =
        listOf(row.tvTitle.text, row.tvSubtitle.text, row.tvValue.text, row.tvValueSub.text).map { it.toString() }
}
