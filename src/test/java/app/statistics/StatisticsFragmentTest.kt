/*
 * Robolectric tests of the statistics screen, run against a local ApiServer that answers the
 * balance-history request for the configured wallet id. The first test stores a BTC wallet and a
 * three-point history. It then checks the figures for the default month, switches to the week chip
 * and measures the requested period, and sets a limit through the sheet opened from the last row.
 * The second test answers the history with a 500 error and checks that only the Change row falls
 * back. The helpers find rows by their title text, so the tests do not depend on row positions
 * except for the chips and the limit button.
 */
package app.statistics

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.wallet.bitcoin.BitcoinWallet
import databinding.ScreenStatisticBinding
import io.noone.androidwallet.App
import io.noone.androidwallet.R
import app.settings.limits.SetLimitsDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.ApiServer
import testing.ScreenHost
import java.math.BigDecimal
import java.math.BigInteger

/**
 * The statistics of the portfolio over a chosen period: its worth now (the user's wallets),
 * its change over the period (the server's balance history), the largest holding and the daily send limit.
 */
@RunWith(RobolectricTestRunner::class)
class StatisticsFragmentTest {

    /**
     * One server per test, closed in stop after each.
     */
    private val server = ApiServer()

    @After
    fun stop() = server.close()

    /**
     * The path includes the wallet id the app is configured with, so the answer matches what the
     * screen actually requests.
     */
    private fun history() = "GET /wallets/${App.appComponent.configWalletId().blockingGet()}/balance/history"

    private fun text(list: RecyclerView, row: Int, id: Int) = ScreenHost.row(list, row).findViewById<TextView>(id).text.toString()

    /**
     * Returns null when no row has that title, and skips rows that have no title view because of
     * the safe calls.
     */
    private fun valueOf(list: RecyclerView, title: String): String? =
        (0 until list.adapter!!.itemCount).map { ScreenHost.row(list, it) }
            .firstOrNull { it.findViewById<TextView>(R.id.title)?.text?.toString() == title }
            ?.findViewById<TextView>(R.id.value)?.text?.toString()

    @Test
    fun showsThePortfolioOverThePeriodPicked() {
        // The points arrive out of order: +$50.00 is 500 minus the earliest point, 450, so the
        // last-listed 480 must not be taken as either end of the period.
        server.answer(history(), """[{"timestamp":"2026-11-20T00:00:00.000Z","amount_usd":450},
            {"timestamp":"2026-12-15T00:00:00.000Z","amount_usd":500},{"timestamp":"2026-12-01T00:00:00.000Z","amount_usd":480}]""")
        // 1,000,000 base units at 8 decimals is 0.01 BTC; at a fiat price of 50000 that is
        // $500.00, which is both the Portfolio value and the Largest holding.
        val btc = BitcoinWallet(
            1, addresses.AddressType.values().first(), 8, "Savings", "BTC", BigInteger.ZERO,
            BigInteger.valueOf(1_000_000), 0, 0L, 0, 0, "", "btc-1", "bitcoin", fiatPrice = BigDecimal(50000)
        )
        testing.StoredAssets.credential(emptyList()) // the owner of the wallets rows
        App.appComponent.walletEntityDaoProvider.get().insert(btc).blockingAwait()

        val screen = ScreenHost.show(StatisticsFragment())
        val list = (screen.binding as ScreenStatisticBinding).list
        // The Portfolio value can appear before the history answer arrives, so the wait is on the
        // Change row reaching its final value.
        ScreenHost.idleUntil { list.adapter!!.itemCount > 0 && valueOf(list, "Change (1M)") == "+$50.00" }

        assertEquals("Statistics", (screen.binding as ScreenStatisticBinding).includedBinding.title.text.toString())
        // Row 2 is the 1M chip, selected by default; row 1 is the 1W chip clicked below.
        assertTrue(ScreenHost.row(list, 2).findViewById<TextView>(R.id.periodChip).isSelected)
        assertEquals("$500.00", valueOf(list, "Portfolio"))
        assertEquals("+$50.00", valueOf(list, "Change (1M)"))
        assertEquals("BTC $500.00", valueOf(list, "Largest holding"))
        assertEquals("No limit", valueOf(list, "Daily send limit"))

        // One week: the server is asked for the last seven days.
        server.answer(history(), """[{"timestamp":"2026-12-15T00:00:00.000Z","amount_usd":500},
            {"timestamp":"2026-12-09T00:00:00.000Z","amount_usd":520}]""")
        // Read here and discarded, so that the requests().single() below sees only the request the
        // 1W click makes.
        server.requests()
        ScreenHost.row(list, 1).performClick()
        // 500 minus the earliest point, 520, gives -$20.00.
        ScreenHost.idleUntil { valueOf(list, "Change (1W)") == "-$20.00" }
        assertEquals("-$20.00", valueOf(list, "Change (1W)"))
        assertTrue(ScreenHost.row(list, 1).findViewById<TextView>(R.id.periodChip).isSelected)
        val query = server.requests().single().requestUrl!!
        // The end minus the start in milliseconds, divided by 86,400,000, gives whole days; a
        // seven-day window gives 7.
        val days = (java.time.Instant.parse(query.queryParameter("end")).toEpochMilli() -
            java.time.Instant.parse(query.queryParameter("start")).toEpochMilli()) / 86_400_000L
        assertEquals(7L, days)

        // The limit's button shows the set-limits sheet; the limit saved there is shown.
        ScreenHost.row(list, list.adapter!!.itemCount - 1).findViewById<TextView>(R.id.setLimitButton).performClick()
        ScreenHost.idle()
        // The sheet is added to the statistics fragment's child manager under this tag.
        val sheet = screen.childFragmentManager.findFragmentByTag("SetLimitsScreen") as SetLimitsDialog
        sheet.binding.etLimit.setText("300")
        sheet.binding.btnSave.performClick()
        // Waits for the row to change rather than for a fixed value, so that a wrong amount fails
        // the assertion below instead of timing out.
        ScreenHost.idleUntil { valueOf(list, "Daily send limit") != "No limit" }
        assertEquals("$300.00", valueOf(list, "Daily send limit"))
        // Saving a limit keeps the chosen period at 1W.
        assertEquals("1W", text(list, 1, R.id.periodChip))
    }

    @Test
    fun aFailedHistoryLeavesTheOtherFiguresShown() {
        // A 500 status with an error body: only the Change figure depends on this request.
        server.answer(history(), """{"error":"down"}""", 500)

        val screen = ScreenHost.show(StatisticsFragment())
        val list = (screen.binding as ScreenStatisticBinding).list
        ScreenHost.idleUntil { list.adapter!!.itemCount > 0 && valueOf(list, "Change (1M)") == "Not available" }

        assertEquals("Not available", valueOf(list, "Change (1M)"))
        // No wallets are stored in this test, so the portfolio is $0.00 and the limit keeps its
        // default.
        assertEquals("$0.00", valueOf(list, "Portfolio"))
        assertEquals("No limit", valueOf(list, "Daily send limit"))
    }
}
