/*
 * Checks the selected wallet's inbox in NotificationsFragment. Alerts are posted to the server so
 * that it notifies of them; the tab titles then carry "●" while unread, and showing a tab clears
 * its marker. A general notification shows as unread; tapping it sends a read PUT and posts
 * OpenUrl with its link. A 500 on a tab's list shows an empty-state row that says so. shows()
 * checks the row count and the type of the first row against the view types in the companion.
 */
package notifications

import app.ui.binding2.ContentInboxBalanceAlertBinding
import app.ui.binding2.ContentInboxCurrencyAlertBinding
import app.ui.binding2.ContentInboxTransactionsSingleBinding
import app.ui.binding2.ContentTextRowBinding
import io.noone.androidwallet.App
import messages.MainMessage
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.ApiServer
import testing.AppFlow
import testing.MarketJson
import testing.ScreenHost
import testing.call

/**
 * The selected wallet's inbox comes from the server: its balance and price alerts in their tabs (a tab
 * shown marks what it shows read, as its read state asks), its notifications, which open what they point at.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationsFragmentTest {

    private val server = ApiServer()

    @After
    fun stop() = server.close()

    /** Posts [body] to the server's [path] (of wallet w1). */
    private fun post(path: String, body: String) {
        val request = Request.Builder().url(App.appComponent.apiBaseUrl + "wallets/w1/" + path)
            .post(body.toRequestBody("application/json".toMediaType())).build()
        OkHttpClient().newCall(request).execute().close()
    }

    /**
     * The three tab titles, in the order General, Balance, Price.
     */
    private fun titles(screen: NotificationsFragment) =
        listOf(screen.binding.tabGeneral, screen.binding.tabBalance, screen.binding.tabPrice).map { it.text.toString() }

    /**
     * True only when the list has count rows and the first one has the given view type.
     */
    private fun shows(screen: NotificationsFragment, count: Int, viewType: Int): Boolean {
        val adapter = screen.binding.rvNotifications.adapter!!
        return adapter.itemCount == count && adapter.getItemViewType(0) == viewType
    }

    private fun row(screen: NotificationsFragment, position: Int) = ScreenHost.row(screen.binding.rvNotifications, position)

    @Test
    fun theBalanceAndPriceAlertsAreShownAndTheBalanceTabShownMarksItsOneRead() {
        AppFlow.freshInstall()
        MarketJson.selectWallet("w1")
        // Alerts whose targets are reached at once: the server notifies of each.
        post("price-alerts", """{"asset":"btc","target_price":"60000","fiat":"USD","notifications":{"push":true}}""")
        post("wallet-alerts", """{"assets":[],"total_balance":true,"target_price":"0","fiat":"USD","notifications":{"push":true}}""")
        val activity = AppFlow.launch().get()
        activity.handleNavigationMessage(MainMessage.OpenNotifications)
        val screen = AppFlow.awaitScreen<NotificationsFragment>(activity)
        // Before any tab is shown, both alert tabs carry the unread marker.
        AppFlow.idleUntil { titles(screen) == listOf("Notifications", "Balance alerts ●", "Price alerts ●") }
        assertEquals(listOf("Notifications", "Balance alerts ●", "Price alerts ●"), titles(screen))

        AppFlow.click(screen.binding.tabBalance)
        // Showing the balance tab clears its marker, and the price tab keeps its own.
        AppFlow.idleUntil { shows(screen, 1, BALANCE_ALERT) && titles(screen)[1] == "Balance alerts" }
        assertEquals("Your balance is above 0 USD", ContentInboxBalanceAlertBinding.bind(row(screen, 0)).title.text.toString())
        assertEquals(listOf("Notifications", "Balance alerts", "Price alerts ●"), titles(screen))

        AppFlow.click(screen.binding.tabPrice)
        // The price tab shows its one alert once opened; its marker is not asserted here.
        AppFlow.idleUntil { shows(screen, 1, CURRENCY_ALERT) }
        assertEquals("BTC is above 60000 USD", ContentInboxCurrencyAlertBinding.bind(row(screen, 0)).title.text.toString())
    }

    @Test
    fun aNotificationOpenedIsMarkedReadAndItsPageOpens() {
        server.answer(
            "GET /wallets/w1/notifications?type=general&page=1&pageSize=20",
            """{"rows":[{"_id":"n1","type":"general","title":"Staking is live","text":"Details","createdAt":1714557600000,"read":false,
                "link":"https://example.org/staking","asset":null,"icons":[]}],"total":1,"page":1,"pageSize":20,"totalPages":1}"""
        )
        server.answer("PUT /wallets/w1/notifications/n1/read", "")
        MarketJson.selectWallet("w1")
        val screen = ScreenHost.show(NotificationsFragment())
        // An unread general notification is shown with the TRANSACTION view type.
        ScreenHost.idleUntil { shows(screen, 1, TRANSACTION) }
        val first = ContentInboxTransactionsSingleBinding.bind(row(screen, 0))
        // The "● " prefix marks the notification as unread.
        assertEquals("● Staking is live", first.title.text.toString())
        // The result is thrown away; the assertion below then expects only the PUT, so this read
        // clears the earlier GETs from what requests() returns.
        server.requests()

        first.button.performClick()
        ScreenHost.idleUntil { ScreenHost.messages(screen).isNotEmpty() }

        // Tapping sends only the read PUT, and no list is fetched again.
        assertEquals(listOf("PUT /wallets/w1/notifications/n1/read"), server.requests().map { it.call })
        assertEquals(listOf(MainMessage.OpenUrl("https://example.org/staking")), ScreenHost.messages(screen))
        // Once the read is applied, the row loses its unread prefix.
        ScreenHost.idleUntil { ContentInboxTransactionsSingleBinding.bind(row(screen, 0)).title.text.toString() == "Staking is live" }
        assertEquals("Staking is live", ContentInboxTransactionsSingleBinding.bind(row(screen, 0)).title.text.toString())
    }

    @Test
    fun aListTheServerRefusesSaysSo() {
        // Only the price-alerts list is refused; tapping its tab loads it.
        server.answer("GET /wallets/w1/notifications?type=price-alerts&page=1&pageSize=20", "{}", code = 500)
        MarketJson.selectWallet("w1")
        val screen = ScreenHost.show(NotificationsFragment())

        screen.binding.tabPrice.performClick()
        // The refused list is shown as one EMPTY_STATE row with an error message.
        ScreenHost.idleUntil { shows(screen, 1, EMPTY_STATE) }

        assertEquals("Price alerts could not be loaded", ContentTextRowBinding.bind(row(screen, 0)).title.text.toString())
    }

    /**
     * shows() compares against these numbers, so they must stay equal to EntryType's view types
     * for the assertions to test the right rows.
     */
    private companion object {
        // The view types of app.inbox.ui.EntryType.
        const val BALANCE_ALERT = 1
        const val CURRENCY_ALERT = 2
        const val EMPTY_STATE = 3
        const val TRANSACTION = 6
    }
}
