/*
 * Checks the alert list screen of wallet w1, both on its own through ScreenHost and opened from
 * MainActivity. It also covers the alert form it leads to and the coin selector that starts a new
 * alert. A per-test ApiServer either gets canned answers for each call or receives alerts posted
 * straight to the app's API base URL by storeAlert. Assertions read the rows as "title | subtitle"
 * strings, the view model's state, and the requests the server recorded. The stubs include a price
 * alert on btc and two balance alerts, one on btc and one on the total balance.
 */
package io.noone.androidwallet.ui.settings.alertsettings

import alertitems.BalanceAlertItem
import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.alerts.edit.PriceAlertFragment
import app.brarenia.BrareNiaFragment
import io.noone.androidwallet.App
import io.noone.androidwallet.R
import io.noone.androidwallet.ui.mainscreen.MainActivity
import messages.MainMessage
import messages.SelectorMessage
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.robolectric.shadows.ShadowDialog
import testing.AppFlow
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

/**
 * The selected wallet's price and balance alerts are listed from the server (MainActivity's
 * OpenPriceAlerts); a price alert opens to be changed or deleted, a coin picked starts a new one, a balance
 * alert's push switch is sent back.
 */
@RunWith(RobolectricTestRunner::class)
class AlertSettingsFragmentTest {

    /**
     * A new server per test instance; stop() closes it after each test.
     */
    private val server = ApiServer()

    @After
    fun stop() = server.close()

    /**
     * Builds one balance alert's JSON. assets is inlined inside the brackets, so "" gives an empty
     * array and "\"btc\"" gives one asset. total and push are inlined as JSON booleans, and target
     * is written as a string.
     */
    private fun balanceAlert(id: String, assets: String, total: Boolean, target: String, push: Boolean, createdAt: String) =
        """{"notifications":{"push":$push},"assets":[$assets],"total_balance":$total,"starting_price":1000.0,"_id":"$id",
            "target_price":"$target","wallet_id":"w1","createdAt":"$createdAt","updatedAt":"$createdAt","fiat":"USD"}"""

    /**
     * Kept as a field so the PUT answer can be made from it by swapping "push":false for
     * "push":true.
     */
    private val onBtc = balanceAlert("b2", "\"btc\"", false, "2000", false, "2024-05-02T10:00:00.000Z")

    /**
     * Stubs the coin list, one price alert and two balance alerts (b1 on the total balance, b2 on
     * btc). It then waits for 5 rows: a header for each section plus the three alerts.
     */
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

    /** MainActivity as the launcher starts it with wallet w1 selected, and its alert list opened. */
    private fun openFromMainActivity(): Pair<MainActivity, AlertSettingsFragment> {
        AppFlow.freshInstall()
        MarketJson.selectWallet("w1")
        val activity = AppFlow.launch().get()
        // Opens the list through the activity's navigation message, as a running app would,
        // instead of hosting the fragment alone.
        activity.handleNavigationMessage(MainMessage.OpenPriceAlerts)
        return activity to AppFlow.awaitScreen(activity)
    }

    /**
     * Same "title | subtitle" form as in the open test below, taken over every row the adapter
     * holds.
     */
    private fun rows(screen: AlertSettingsFragment): List<String> =
        (0 until screen.binding.alertSettingsList.adapter!!.itemCount).map { row(screen, it).let { r -> r.alertRowTitle.text.toString() + " | " + r.alertRowSubtitle.text } }

    /** Stores a price alert of w1 on [asset] at [target] on the server. */
    private fun storeAlert(asset: String, target: String) {
        val body = """{"asset":"$asset","target_price":"$target","fiat":"USD","notifications":{"push":true}}"""
        val request = Request.Builder().url(App.appComponent.apiBaseUrl + "wallets/w1/price-alerts")
            .post(body.toRequestBody("application/json".toMediaType())).build()
        // execute() is synchronous, so the alert is posted before the app starts; close() releases
        // the response.
        OkHttpClient().newCall(request).execute().close()
    }

    @Test
    fun anAlertOfTheListIsChangedAndAnotherDeleted() {
        storeAlert("btc", "70000")
        storeAlert("eth", "4000")
        val (activity, screen) = openFromMainActivity()
        // Three rows: the price alerts header and the two stored alerts.
        AppFlow.idleUntil { rows(screen).size == 3 }
        // drop(1) skips the header, and a set is used because the order of the two alerts is not
        // asserted.
        assertEquals(setOf("Bitcoin | Above $70000.00", "Ethereum | Above $4000.00"), rows(screen).drop(1).toSet())

        // The row is found by its text rather than a fixed position, since the order is not fixed.
        AppFlow.click(ScreenHost.row(screen.binding.alertSettingsList, rows(screen).indexOf("Bitcoin | Above $70000.00")))
        var form = AppFlow.awaitScreen<PriceAlertFragment>(activity)
        val price = form.binding.includedBinding.root.findViewById<EditText>(R.id.et_alert_price)
        // The form is prefilled with the stored target as typed ("70000"), while the list shows it
        // as "$70000.00".
        assertEquals("70000", price.text.toString())
        price.setText("75000")
        AppFlow.click(form.binding.button)
        val list = AppFlow.awaitScreen<AlertSettingsFragment>(activity)
        AppFlow.idleUntil { "Bitcoin | Above $75000.00" in rows(list) }

        AppFlow.click(ScreenHost.row(list.binding.alertSettingsList, rows(list).indexOf("Ethereum | Above $4000.00")))
        form = AppFlow.awaitScreen(activity)
        // Deleting goes through the badge and the confirmation dialog's positive button.
        AppFlow.click(form.binding.badge)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppFlow.awaitScreen<AlertSettingsFragment>(activity)
        // Polls the list fragment taken after the edit until the deleted alert's row is gone.
        AppFlow.idleUntil { rows(list).size == 2 }

        // The header's subtitle is empty, so its row reads "Price alerts | ".
        assertEquals(listOf("Price alerts | ", "Bitcoin | Above $75000.00"), rows(list))
    }

    @Test
    fun aCoinFoundAndPickedInTheSelectorStartsANewAlertOnItsOnlyNetwork() {
        server.answer("GET /rates/coins/list", MarketJson.COINS)
        val (activity, screen) = openFromMainActivity()
        // Waits for loadingStateObservable to hold true, the same condition the empty-list test
        // waits on before reading rows.
        AppFlow.idleUntil { screen.viewModel.loadingStateObservable.value == true }

        AppFlow.click(screen.binding.alertSettingsAdd)
        // The coin selector is a dialog found by its tag.
        val selector = activity.supportFragmentManager.findFragmentByTag("MarketBrareNiaDialog") as BrareNiaFragment
        val coins = selector.binding.list
        // Two coins come from the COINS stub; typing "bit" narrows the list to one.
        AppFlow.idleUntil { coins.adapter?.itemCount == 2 }
        selector.binding.search.setText("bit")
        AppFlow.idleUntil { coins.adapter!!.itemCount == 1 }
        assertEquals("Bitcoin", ScreenHost.row(coins, 0).findViewById<TextView>(R.id.selector_row_label).text.toString())
        AppFlow.click(ScreenHost.row(coins, 0))

        val form = AppFlow.awaitScreen<PriceAlertFragment>(activity)
        AppFlow.idleUntil { form.binding.subtitle.text.isNotEmpty() }
        // The form's subtitle combines the coin's name, ticker and price with two decimals.
        assertEquals("Bitcoin (BTC) $60000.00", form.binding.subtitle.text.toString())
        // After a coin is picked, the selector is gone from the fragment manager.
        assertEquals(null, activity.supportFragmentManager.findFragmentByTag("MarketBrareNiaDialog"))
    }

    @Test
    fun theCoinSelectorTellsWhenTheMarketFailsToLoad() {
        AppFlow.freshInstall()
        // A 502 on the coin list is the failure the selector must report.
        server.answer("GET /rates/coins/list", "{}", code = 502)
        val activity = AppFlow.launch().get()
        activity.handleNavigationMessage(SelectorMessage.SelectCoin)
        // Safe casts keep the condition false until the dialog exists and has a binding; only then
        // is it fetched with a plain cast.
        AppFlow.idleUntil { (activity.supportFragmentManager.findFragmentByTag("MarketBrareNiaDialog") as? BrareNiaFragment)?.viewBinding != null }
        val selector = activity.supportFragmentManager.findFragmentByTag("MarketBrareNiaDialog") as BrareNiaFragment

        AppFlow.idleUntil { selector.binding.title.text == "Something went wrong" }
        assertEquals("An unexpected error occurred. Please try again.", selector.binding.subtitle.text.toString())
        // The failed load leaves the list empty while the title and subtitle carry the error.
        assertEquals(0, selector.binding.list.adapter!!.itemCount)
    }

    @Test
    fun theWalletsAlertsAreListedAndABalanceAlertsPushIsSwitchedOn() {
        val screen = open()

        // The BTC balance alert (b2) is expected before the total-balance one (b1). The subtitles
        // differ in direction: 500 shows "Below" and 2000 shows "Above", with starting_price
        // 1000.0 in both stubs.
        val texts = (0 until 5).map { row(screen, it).let { r -> r.alertRowTitle.text.toString() + " | " + r.alertRowSubtitle.text } }
        assertEquals(
            listOf("Price alerts | ", "Bitcoin | Above $70000.00", "Balance alerts | ", "BTC | Above $2000.00", "Total balance | Below $500.00"),
            texts
        )
        assertEquals(View.GONE, screen.binding.alertSettingsProgress.visibility)
        // Price alert rows carry no push switch; balance alert rows do.
        assertEquals(View.GONE, row(screen, 1).alertRowPush.visibility)
        // b2 was stubbed with push false, so its switch starts off.
        assertFalse(row(screen, 3).alertRowPush.isChecked)
        // The balance alerts were requested with page=1 and pageSize=1000 in the query.
        assertTrue(server.requests().any { it.call == "GET /wallets/w1/wallet-alerts?page=1&pageSize=1000" })

        // The server answers the switch's PUT with b2 as stored, now with push true.
        server.answer("PUT /wallets/w1/wallet-alerts/b2", onBtc.replace("\"push\":false", "\"push\":true"))
        row(screen, 3).alertRowPush.performClick()
        ScreenHost.idleUntil { pushOf(screen, "b2") == true }

        // single() also asserts that exactly one PUT was sent.
        val put = server.requests().single { it.method == "PUT" }
        assertEquals("/wallets/w1/wallet-alerts/b2", put.path)
        val body = JsonParser.parseString(put.text).asJsonObject
        assertEquals(true, body.getAsJsonObject("notifications").get("push").asBoolean)
        assertEquals(listOf("btc"), body.getAsJsonArray("assets").map { it.asString })
        // target_price goes out as the number 2000.0, though the stub held the string "2000".
        assertEquals(2000.0, body.get("target_price").asDouble, 0.0)
        assertTrue(row(screen, 3).alertRowPush.isChecked)
    }

    @Test
    fun whenTheServerRefusesTheSwitchItGoesBack() {
        val screen = open()
        // A 500 on the PUT makes the server refuse the switch.
        server.answer("PUT /wallets/w1/wallet-alerts/b2", "{}", code = 500)
        // PUTs are gathered across polls. The notification test treats each requests() read as
        // returning only what arrived since the last read, so a PUT seen once would not be seen
        // again.
        val puts = mutableListOf<okhttp3.mockwebserver.RecordedRequest>()
        row(screen, 3).alertRowPush.performClick()
        ScreenHost.idleUntil { puts.addAll(server.requests().filter { it.method == "PUT" }); puts.isNotEmpty() }
        // After the PUT is seen, the test waits for the switch to turn back off.
        ScreenHost.idleUntil { !row(screen, 3).alertRowPush.isChecked }

        // The refused request did ask for push true, so the switch's revert is a response to the
        // failure, not to a request for false.
        assertEquals(true, JsonParser.parseString(puts.single().text).asJsonObject.getAsJsonObject("notifications").get("push").asBoolean)
        assertFalse(row(screen, 3).alertRowPush.isChecked)
        // The view model keeps b2's push at false as well as the switch.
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

        // With no alerts of either kind, one row stands in for the whole list, and it has no push
        // switch.
        assertEquals(1, screen.binding.alertSettingsList.adapter!!.itemCount)
        assertEquals("No alerts yet", row(screen, 0).alertRowTitle.text.toString())
        assertEquals(View.GONE, row(screen, 0).alertRowPush.visibility)
    }
}
