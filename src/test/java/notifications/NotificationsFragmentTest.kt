package notifications

import app.ui.binding2.ContentInboxCurrencyAlertBinding
import app.ui.binding2.ContentInboxTransactionsSingleBinding
import app.ui.binding2.ContentTextRowBinding
import messages.MainMessage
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

/** Job 16: the selected wallet's inbox comes from the server; opening a notification marks it read and opens what it points at. */
@RunWith(RobolectricTestRunner::class)
class NotificationsFragmentTest {

    private val server = ApiServer()

    @After
    fun stop() = server.close()

    private fun notification(id: String, title: String, read: Boolean, link: String? = null, asset: String? = null) =
        """{"_id":"$id","type":"general","title":"$title","text":"Details of $id","createdAt":1714557600000,"read":$read,
            "link":${link?.let { "\"$it\"" }},"asset":${asset?.let { "\"$it\"" }},"icons":[]}"""

    private fun page(total: Int, totalPages: Int, vararg rows: String) =
        """{"rows":[${rows.joinToString(",")}],"total":$total,"page":1,"pageSize":20,"totalPages":$totalPages}"""

    /** The server counts [unread] unread notifications of each kind (general, balance, price). */
    private fun unread(unread: List<Int>) =
        listOf("general", "wallet-alerts", "price-alerts").forEachIndexed { index, type ->
            server.answer("GET /wallets/w1/notifications?type=$type&read=false&page=1&pageSize=1", page(unread[index], unread[index]))
        }

    /** The inbox of wallet w1 with [unread] unread notifications of each kind. */
    private fun open(unread: List<Int> = listOf(1, 0, 2)): NotificationsFragment {
        MarketJson.selectWallet("w1")
        unread(unread)
        return ScreenHost.show(NotificationsFragment())
    }

    private fun list(screen: NotificationsFragment) = screen.binding.rvNotifications

    /** Whether the list shows [count] rows, the first of the view type [viewType] (not the loader). */
    private fun shows(screen: NotificationsFragment, count: Int, viewType: Int = TRANSACTION): Boolean {
        val adapter = list(screen).adapter!!
        return adapter.itemCount == count && adapter.getItemViewType(0) == viewType
    }

    @Test
    fun aNotificationOpenedIsMarkedReadAndItsPageOpens() {
        server.answer(
            "GET /wallets/w1/notifications?type=general&page=1&pageSize=20",
            page(2, 1, notification("n1", "Staking is live", false, link = "https://example.org/staking"), notification("n2", "Welcome", true))
        )
        server.answer("PUT /wallets/w1/notifications/n1/read", "")
        val screen = open()
        ScreenHost.idleUntil { shows(screen, 2) && screen.binding.tabPrice.text.toString() == "Price alerts (2)" }

        assertEquals(listOf("Notifications (1)", "Balance alerts", "Price alerts (2)"), listOf(screen.binding.tabGeneral, screen.binding.tabBalance, screen.binding.tabPrice).map { it.text.toString() })
        val first = ContentInboxTransactionsSingleBinding.bind(ScreenHost.row(list(screen), 0))
        assertEquals("● Staking is live", first.title.text.toString())
        assertEquals("Welcome", ContentInboxTransactionsSingleBinding.bind(ScreenHost.row(list(screen), 1)).title.text.toString())
        server.requests()

        first.button.performClick()
        ScreenHost.idleUntil { ScreenHost.messages(screen).isNotEmpty() }

        assertEquals(listOf("PUT /wallets/w1/notifications/n1/read"), server.requests().map { it.call })
        assertEquals(listOf(MainMessage.OpenUrl("https://example.org/staking")), ScreenHost.messages(screen))
        val title = { ContentInboxTransactionsSingleBinding.bind(ScreenHost.row(list(screen), 0)).title.text.toString() }
        ScreenHost.idleUntil { title() == "Staking is live" }
        assertEquals("Staking is live", title())
        assertEquals("Notifications", screen.binding.tabGeneral.text.toString())
    }

    @Test
    fun aReadNotificationOpensItsAssetWithoutAskingTheServer() {
        server.answer("GET /wallets/w1/notifications?type=general&page=1&pageSize=20", page(1, 1, notification("n2", "BTC arrived", true, asset = "btc")))
        val screen = open(listOf(0, 0, 0))
        ScreenHost.idleUntil { shows(screen, 1) }
        server.requests()

        ContentInboxTransactionsSingleBinding.bind(ScreenHost.row(list(screen), 0)).button.performClick()
        ScreenHost.idle()

        assertEquals(listOf(MainMessage.OpenAsset("btc")), ScreenHost.messages(screen))
        assertTrue(server.requests().isEmpty())
    }

    @Test
    fun theOtherTabsLoadTheirKindWhenChosen() {
        server.answer("GET /wallets/w1/notifications?type=general&page=1&pageSize=20", page(0, 0))
        server.answer("GET /wallets/w1/notifications?type=price-alerts&page=1&pageSize=20", page(1, 1, notification("p1", "BTC is above 70000", false)))
        val screen = open()
        ScreenHost.idleUntil { screen.binding.tvEmpty.visibility == android.view.View.VISIBLE }

        screen.binding.tabPrice.performClick()
        ScreenHost.idleUntil { shows(screen, 1, CURRENCY_ALERT) }

        assertTrue(screen.binding.tabPrice.isSelected)
        assertEquals("● BTC is above 70000", ContentInboxCurrencyAlertBinding.bind(ScreenHost.row(list(screen), 0)).title.text.toString())
        assertTrue(server.requests().any { it.call == "GET /wallets/w1/notifications?type=price-alerts&page=1&pageSize=20" })
    }

    @Test
    fun allLoadedUnreadNotificationsAreMarkedRead() {
        server.answer(
            "GET /wallets/w1/notifications?type=general&page=1&pageSize=20",
            page(3, 1, notification("n1", "One", false), notification("n2", "Two", true), notification("n3", "Three", false))
        )
        server.answer("PUT /wallets/w1/notifications/n1/read", "")
        server.answer("PUT /wallets/w1/notifications/n3/read", "")
        val screen = open(listOf(2, 0, 0))
        ScreenHost.idleUntil { shows(screen, 3) }
        server.requests()

        unread(listOf(0, 0, 0))
        screen.binding.btnMarkAllRead.performClick()
        val title = { ContentInboxTransactionsSingleBinding.bind(ScreenHost.row(list(screen), 0)).title.text.toString() }
        ScreenHost.idleUntil { screen.binding.tabGeneral.text.toString() == "Notifications" && title() == "One" }

        val calls = server.requests().map { it.call }
        assertEquals(setOf("PUT /wallets/w1/notifications/n1/read", "PUT /wallets/w1/notifications/n3/read"), calls.filter { it.startsWith("PUT") }.toSet())
        assertEquals("One", title())
    }

    @Test
    fun aListTheServerRefusesSaysSo() {
        server.answer("GET /wallets/w1/notifications?type=general&page=1&pageSize=20", "{}", code = 500)
        val screen = open()
        ScreenHost.idleUntil { shows(screen, 1, EMPTY_STATE) }

        assertEquals("Notifications could not be loaded", ContentTextRowBinding.bind(ScreenHost.row(list(screen), 0)).title.text.toString())
    }

    private companion object {
        // The view types of app.inbox.ui.EntryType.
        const val CURRENCY_ALERT = 2
        const val EMPTY_STATE = 3
        const val TRANSACTION = 6
    }
}
