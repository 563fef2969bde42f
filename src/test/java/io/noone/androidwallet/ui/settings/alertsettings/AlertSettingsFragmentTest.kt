package io.noone.androidwallet.ui.settings.alertsettings

import alertitems.BalanceAlertItem
import android.view.View
import com.google.gson.JsonParser
import io.noone.androidwallet.databinding.ItemAlertRowBinding
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.ApiServer
import testing.MarketJson
import testing.ScreenHost
import testing.call
import testing.text

/** Job 15: the selected wallet's price and balance alerts are listed from the server; a balance alert's push switch is sent back. */
@RunWith(RobolectricTestRunner::class)
class AlertSettingsFragmentTest {

    private val server = ApiServer()

    @After
    fun stop() = server.close()

    private fun balanceAlert(id: String, assets: String, total: Boolean, target: String, push: Boolean, createdAt: String) =
        """{"notifications":{"push":$push},"assets":[$assets],"total_balance":$total,"starting_price":1000.0,"_id":"$id",
            "target_price":"$target","wallet_id":"w1","createdAt":"$createdAt","updatedAt":"$createdAt","fiat":"USD"}"""

    private val onBtc = balanceAlert("b2", "\"btc\"", false, "2000", false, "2024-05-02T10:00:00.000Z")

    private fun open(): AlertSettingsFragment {
        MarketJson.selectWallet("w1")
        server.answer("GET /rates/coins/list", MarketJson.COINS)
        server.answer(
            "GET /wallets/w1/price-alerts",
            MarketJson.page(MarketJson.alert("a1", "btc", "70000", 60000.0, "w1", true, "2024-05-02T10:00:00.000Z"))
        )
        server.answer(
            "GET /wallets/w1/wallet-alerts",
            MarketJson.page(balanceAlert("b1", "", true, "500", true, "2024-05-01T10:00:00.000Z"), onBtc)
        )
        val screen = ScreenHost.show(AlertSettingsFragment())
        ScreenHost.idleUntil { screen.binding.alertSettingsList.adapter!!.itemCount == 5 }
        return screen
    }

    /** Whether the balance alert [id] pushes, as the screen's list holds it. */
    private fun pushOf(screen: AlertSettingsFragment, id: String): Boolean? =
        screen.viewModel.alertItemsObservable.value.orEmpty().filterIsInstance<BalanceAlertItem>()
            .firstOrNull { it.alert.id == id }?.alert?.notifications?.push

    private fun row(screen: AlertSettingsFragment, position: Int) =
        ItemAlertRowBinding.bind(ScreenHost.row(screen.binding.alertSettingsList, position))

    @Test
    fun theWalletsAlertsAreListedAndABalanceAlertsPushIsSwitchedOn() {
        val screen = open()

        val texts = (0 until 5).map { row(screen, it).let { r -> r.alertRowTitle.text.toString() + " | " + r.alertRowSubtitle.text } }
        assertEquals(
            listOf("Price alerts | ", "Bitcoin | Above $70000.00", "Balance alerts | ", "BTC | Above $2000.00", "Total balance | Below $500.00"),
            texts
        )
        assertEquals(View.GONE, screen.binding.alertSettingsProgress.visibility)
        assertEquals(View.GONE, row(screen, 1).alertRowPush.visibility)
        assertFalse(row(screen, 3).alertRowPush.isChecked)
        assertTrue(server.requests().any { it.call == "GET /wallets/w1/wallet-alerts?page=1&pageSize=1000" })

        server.answer("PUT /wallets/w1/wallet-alerts/b2", onBtc.replace("\"push\":false", "\"push\":true"))
        row(screen, 3).alertRowPush.performClick()
        ScreenHost.idleUntil { pushOf(screen, "b2") == true }

        val put = server.requests().single { it.method == "PUT" }
        assertEquals("/wallets/w1/wallet-alerts/b2", put.path)
        val body = JsonParser.parseString(put.text).asJsonObject
        assertEquals(true, body.getAsJsonObject("notifications").get("push").asBoolean)
        assertEquals(listOf("btc"), body.getAsJsonArray("assets").map { it.asString })
        assertEquals(2000.0, body.get("target_price").asDouble, 0.0)
        assertTrue(row(screen, 3).alertRowPush.isChecked)
    }

    @Test
    fun whenTheServerRefusesTheSwitchItGoesBack() {
        val screen = open()
        server.answer("PUT /wallets/w1/wallet-alerts/b2", "{}", code = 500)
        val puts = mutableListOf<okhttp3.mockwebserver.RecordedRequest>()
        row(screen, 3).alertRowPush.performClick()
        ScreenHost.idleUntil { puts.addAll(server.requests().filter { it.method == "PUT" }); puts.isNotEmpty() }
        ScreenHost.idleUntil { !row(screen, 3).alertRowPush.isChecked }

        assertEquals(true, JsonParser.parseString(puts.single().text).asJsonObject.getAsJsonObject("notifications").get("push").asBoolean)
        assertFalse(row(screen, 3).alertRowPush.isChecked)
        assertEquals(false, pushOf(screen, "b2"))
    }

    @Test
    fun aWalletWithoutAlertsShowsOneEmptyRow() {
        MarketJson.selectWallet("w1")
        server.answer("GET /rates/coins/list", MarketJson.COINS)
        server.answer("GET /wallets/w1/price-alerts", MarketJson.page())
        server.answer("GET /wallets/w1/wallet-alerts", MarketJson.page())
        val screen = ScreenHost.show(AlertSettingsFragment())
        ScreenHost.idleUntil { screen.viewModel.loadingStateObservable.value == true }

        assertEquals(1, screen.binding.alertSettingsList.adapter!!.itemCount)
        assertEquals("No alerts yet", row(screen, 0).alertRowTitle.text.toString())
        assertEquals(View.GONE, row(screen, 0).alertRowPush.visibility)
    }
}
