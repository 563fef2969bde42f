package io.noone.androidwallet.ui.market.about.details

import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.alerts.edit.PriceAlertFragment
import app.market.MarketFragment
import app.market.networkselector.AssetNetworkSelectorFragment
import app.ui.rows.ItemListRowBinding
import io.noone.androidwallet.R
import io.noone.androidwallet.databinding.ItemAlertRowBinding
import io.noone.androidwallet.ui.settings.alertsettings.AlertSettingsFragment
import messages.MainMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.AppFlow
import testing.MarketJson
import testing.ScreenHost

/** Job 17: a coin of the market opens its details from the server; a price alert set there on one of its networks is saved and listed. */
@RunWith(RobolectricTestRunner::class)
class DetailsScreenTest {

    @Before
    fun setUp() = AppFlow.freshInstall()

    @After
    fun tearDown() = AppFlow.uninstall()

    private fun line(list: RecyclerView, position: Int) = ItemListRowBinding.bind(ScreenHost.row(list, position))

    @Test
    fun anAlertSetOnANetworkOfACoinIsSavedAndListed() {
        val activity = AppFlow.onboard("123456").get()
        // The wallet the alerts are kept for on the server (nothing in the app selects one yet).
        MarketJson.selectWallet("w1")
        activity.handleNavigationMessage(MainMessage.OpenMarket)
        val market = AppFlow.awaitScreen<MarketFragment>(activity).binding.rvContent
        AppFlow.idleUntil { market.adapter!!.itemCount > 2 && line(market, 2).tvTitle.text == "Tether" }
        AppFlow.click(line(market, 2).root)

        val details = AppFlow.awaitScreen<DetailsScreen>(activity).requireView() as RecyclerView
        AppFlow.idleUntil { (details.adapter?.itemCount ?: 0) > 0 && line(details, 0).tvValueSub.text.startsWith("24h:") }
        assertEquals(listOf("Tether", "USDT", "$1.00"), line(details, 0).let { listOf(it.tvTitle, it.tvSubtitle, it.tvValue) }.map { it.text.toString() })
        assertEquals(listOf("Networks", "usdt_erc20", "usdt_trc20", "Set a price alert"), (3..6).map { line(details, it).tvTitle.text.toString() })
        AppFlow.click(line(details, 6).root)

        val networks = activity.supportFragmentManager.findFragmentByTag("AssetNetworkSelectorDialog") as AssetNetworkSelectorFragment
        AppFlow.idleUntil { networks.viewBinding?.list?.adapter?.itemCount == 2 }
        AppFlow.click(ScreenHost.row(networks.binding.list, 1))
        val form = AppFlow.awaitScreen<PriceAlertFragment>(activity)
        AppFlow.idleUntil { form.binding.subtitle.text.isNotEmpty() }
        assertEquals("Tether (USDT) $1.00", form.binding.subtitle.text.toString())
        form.binding.includedBinding.root.findViewById<EditText>(R.id.et_alert_price).setText("1.05")
        AppFlow.click(form.binding.button)
        AppFlow.awaitScreen<DetailsScreen>(activity)

        activity.handleNavigationMessage(MainMessage.OpenPriceAlerts)
        val alerts = AppFlow.awaitScreen<AlertSettingsFragment>(activity).binding.alertSettingsList
        AppFlow.idleUntil { alerts.adapter!!.itemCount == 2 }
        val row = ItemAlertRowBinding.bind(ScreenHost.row(alerts, 1))
        assertEquals("Tether | Above $1.05", row.alertRowTitle.text.toString() + " | " + row.alertRowSubtitle.text)
    }
}
