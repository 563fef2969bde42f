/*
 * Drives the app from a fresh install to check that a market coin's details screen lists its
 * networks and that a price alert set there shows up in Home's alert list, where it can be edited
 * and deleted. The flow first opens Home's swap action and goes back, then selects wallet w1 and
 * steps through several screens: market, details, network selector, alert form, then back to Home
 * and the alert list. The private helpers find rows by position or label. Each step waits on the
 * data shown before it reads views or taps.
 */
package io.noone.androidwallet.ui.market.about.details

import android.content.DialogInterface
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.alerts.edit.PriceAlertFragment
import app.bottomnav.MainFragment
import app.home.ui.MainFeedFragment
import app.market.MarketFragment
import app.rows.IconRowWrapper
import app.market.networkselector.AssetNetworkSelectorFragment
import app.ui.rows.ItemListRowBinding
import io.noone.androidwallet.R
import io.noone.androidwallet.databinding.ItemAlertRowBinding
import io.noone.androidwallet.ui.mainscreen.MainActivity
import io.noone.androidwallet.ui.settings.alertsettings.AlertSettingsFragment
import messages.MainMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import testing.AppFlow
import testing.MarketJson
import testing.ScreenHost

/**
 * A coin of the market opens its details from the server; a price alert set there on one of its networks is
 * saved, and Home's alerts action lists it to be changed and deleted. Home's swap opens the exchange form.
 */
@RunWith(RobolectricTestRunner::class)
class DetailsScreenTest {

    /**
     * JUnit runs AppFlow.freshInstall before each test and AppFlow.uninstall after it, so each
     * test starts from the same empty app.
     */
    @Before
    fun setUp() = AppFlow.freshInstall()

    @After
    fun tearDown() = AppFlow.uninstall()

    /**
     * Binds the shared list-row layout to the row at position, so one helper reads rows of the
     * market list and of the details list.
     */
    private fun line(list: RecyclerView, position: Int) = ItemListRowBinding.bind(ScreenHost.row(list, position))

    /** Home's action [label] (a row of its feed, after the balance) tapped. */
    private fun clickHomeAction(activity: MainActivity, label: String) {
        val home = AppFlow.awaitScreen<MainFragment>(activity)
        // The wallet tab's fragment may not have a view yet when Home appears, and the cast and
        // adapter read on the next lines need it.
        AppFlow.idleUntil { home.childFragmentManager.findFragmentByTag(tabs.WalletTab.tag)?.view != null }
        val feed = home.childFragmentManager.findFragmentByTag(tabs.WalletTab.tag) as MainFeedFragment
        // A lambda, not a value, so the index is recomputed on each poll and at click time while
        // the feed is still filling in; indexOfFirst gives -1 until a matching row exists.
        val position = { feed.getAdapter().currentList.indexOfFirst { it is IconRowWrapper && it.label == label } }
        // Waiting for an index above 0 rules out both -1 (not found yet) and position 0, which the
        // KDoc places before the actions.
        AppFlow.idleUntil { position() > 0 }
        AppFlow.click(ScreenHost.row(feed.viewBinding.rvMainFeed, position()))
    }

    /**
     * Turns each row into "title | subtitle"; a header row with an empty subtitle reads like
     * "Price alerts | ", and an alert reads like "Tether | Above $1.05".
     */
    private fun alertRows(alerts: RecyclerView) = (0 until alerts.adapter!!.itemCount).map {
        ItemAlertRowBinding.bind(ScreenHost.row(alerts, it)).let { row -> row.alertRowTitle.text.toString() + " | " + row.alertRowSubtitle.text }
    }

    @Test
    fun anAlertSetOnANetworkOfACoinIsListedFromHomeChangedAndDeleted() {
        // The returned value is awaited with get(), so the activity is only used once onboarding
        // has finished.
        val activity = AppFlow.onboard("123456").get()
        clickHomeAction(activity, "Swap")
        AppFlow.awaitScreen<exchange.ExchangeFragment>(activity)
        // Back returns from the exchange form to Home before the market is opened by a navigation
        // message.
        activity.onBackPressed()

        // The wallet the alerts are kept for on the server (nothing in the app selects one yet).
        MarketJson.selectWallet("w1")
        // The market is opened through the activity's navigation handler rather than a tap.
        activity.handleNavigationMessage(MainMessage.OpenMarket)
        val market = AppFlow.awaitScreen<MarketFragment>(activity).binding.rvContent
        // Row 2 must exist before line() binds it, so the item count is checked first in the same
        // condition.
        AppFlow.idleUntil { market.adapter!!.itemCount > 2 && line(market, 2).tvTitle.text == "Tether" }
        AppFlow.click(line(market, 2).root)

        // The details screen's root view is itself the RecyclerView, so rows are read straight
        // from it.
        val details = AppFlow.awaitScreen<DetailsScreen>(activity).requireView() as RecyclerView
        // The first row's sub-value starting with "24h:" is the sign that the server's data has
        // filled the header. An empty adapter counts as 0 rows.
        AppFlow.idleUntil { (details.adapter?.itemCount ?: 0) > 0 && line(details, 0).tvValueSub.text.startsWith("24h:") }
        assertEquals(listOf("Tether", "USDT", "$1.00"), line(details, 0).let { listOf(it.tvTitle, it.tvSubtitle, it.tvValue) }.map { it.text.toString() })
        // Rows 3 to 6 are expected to be the networks header, the coin's two networks, and the
        // alert action that is tapped next.
        assertEquals(listOf("Networks", "usdt_erc20", "usdt_trc20", "Set a price alert"), (3..6).map { line(details, it).tvTitle.text.toString() })
        AppFlow.click(line(details, 6).root)

        // The network selector is a dialog found by its tag. It is ready once it lists the same
        // two networks shown on the details screen.
        val networks = activity.supportFragmentManager.findFragmentByTag("AssetNetworkSelectorDialog") as AssetNetworkSelectorFragment
        AppFlow.idleUntil { networks.viewBinding?.list?.adapter?.itemCount == 2 }
        // Picks the second network, index 1.
        AppFlow.click(ScreenHost.row(networks.binding.list, 1))
        val form = AppFlow.awaitScreen<PriceAlertFragment>(activity)
        // The subtitle stays empty until the coin's data is bound, so the assertion waits for it.
        AppFlow.idleUntil { form.binding.subtitle.text.isNotEmpty() }
        assertEquals("Tether (USDT) $1.00", form.binding.subtitle.text.toString())
        form.binding.includedBinding.root.findViewById<EditText>(R.id.et_alert_price).setText("1.05")
        // Saving returns to the details screen, which the next line waits for.
        AppFlow.click(form.binding.button)
        AppFlow.awaitScreen<DetailsScreen>(activity)

        // Two Backs lead from the details screen past the market to Home, where clickHomeAction
        // waits for MainFragment.
        activity.onBackPressed()
        activity.onBackPressed()
        clickHomeAction(activity, "Alerts")
        var alerts = AppFlow.awaitScreen<AlertSettingsFragment>(activity).binding.alertSettingsList
        // Two rows: a section header at 0 and the new alert at 1.
        AppFlow.idleUntil { alerts.adapter!!.itemCount == 2 }
        // The price typed as "1.05" is shown with two decimals; later "1.1" is expected as
        // "$1.10".
        assertEquals("Tether | Above $1.05", alertRows(alerts)[1])

        // Tapping a listed alert opens the same PriceAlertFragment form, now for that alert.
        AppFlow.click(ScreenHost.row(alerts, 1))
        var edit = AppFlow.awaitScreen<PriceAlertFragment>(activity)
        edit.binding.includedBinding.root.findViewById<EditText>(R.id.et_alert_price).setText("1.1")
        AppFlow.click(edit.binding.button)
        // The list is looked up again after saving, and rows are read from the screen shown now.
        alerts = AppFlow.awaitScreen<AlertSettingsFragment>(activity).binding.alertSettingsList
        // getOrNull keeps the condition false, rather than throwing, while the list has fewer than
        // two rows.
        AppFlow.idleUntil { alertRows(alerts).getOrNull(1) == "Tether | Above $1.10" }

        AppFlow.click(ScreenHost.row(alerts, 1))
        edit = AppFlow.awaitScreen(activity)
        // The badge asks for confirmation; the dialog's positive button confirms the delete.
        AppFlow.click(edit.binding.badge)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        alerts = AppFlow.awaitScreen<AlertSettingsFragment>(activity).binding.alertSettingsList
        // After the delete, a single row stands in for the header and the alert; its title is
        // checked, with the subtitle cut off.
        AppFlow.idleUntil { alertRows(alerts).size == 1 }
        assertEquals("No alerts yet", alertRows(alerts).single().substringBefore(" | "))
    }
}
