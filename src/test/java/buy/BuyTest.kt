/*
 * Drives the buy flow end to end inside the app: it opens the buy form, picks EUR and ETH, and
 * types an amount. It then compares the offers shown on the form and on the providers screen with
 * prices fetched from the same pay API, and orders the second-best offer. The fake ApiServer
 * answers the order call and records it, so the test can assert the exact JSON sent. A stored ETH
 * wallet row supplies the address and wallet id that the order must carry.
 */
package buy

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.api.pay.request.BuyParams
import app.buy.providers.ProvidersFragment
import app.buy2.BuyFragment
import app.buy2.host.BuyHostFragment
import app.ui.rows.ItemListRowBinding
import app.wallet.storage.EvmBlockRecord
import obtaria.ObtaRiaFragment
import com.google.gson.JsonParser
import io.noone.androidwallet.App
import io.noone.androidwallet.R
import io.noone.androidwallet.ui.mainscreen.MainActivity
import messages.TradeMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.ApiServer
import testing.AppFlow
import testing.ScreenHost
import testing.call
import testing.text as sentText
import java.math.BigInteger

/**
 * From MainActivity the user buys crypto: picks the fiat paid and the coin bought, types an
 * amount, sees the providers' offers as the server prices them, picks one and orders it, paid out
 * to the wallet's address.
 */
@RunWith(RobolectricTestRunner::class)
class BuyTest {

    /**
     * A fresh server is created for each test and closed in tearDown.
     */
    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        AppFlow.freshInstall()
        server = ApiServer()
        // The wallet's address is ADDRESS and its id is "eth-1"; both reappear in the expected
        // order body.
        val eth = EvmBlockRecord(1L, ADDRESS, BigInteger.ZERO, 18, "0", "Ethereum", "ETH", "", 0, 0L, "eth-1", "ethereum", 1L, "ethereum", "ETH")
        testing.StoredAssets.credential(emptyList()) // the owner of the wallets rows
        App.appComponent.walletEntityDaoProvider.get().insert(eth).blockingAwait()
    }

    @After
    fun tearDown() {
        server.close()
        AppFlow.uninstall()
    }

    private fun openBuy(activity: MainActivity): BuyFragment {
        activity.handleNavigationMessage(TradeMessage.OpenBuy)
        val host = AppFlow.awaitScreen<BuyHostFragment>(activity)
        val screen = host.childFragmentManager.findFragmentById(R.id.buyHostContainer) as BuyFragment
        // The form counts as loaded once row 2 shows its "Between…" text.
        AppFlow.idleUntil { row(screen, 2).startsWith("Between") }
        return screen
    }

    /** The text of the buy form's row [position], its texts joined by "|". */
    private fun row(screen: BuyFragment, position: Int): String =
        screen.binding.rvItems.getChildAt(position)?.let { texts(it) }.orEmpty()

    /**
     * Flattens a view tree into text: a TextView gives its text, any other non-group view gives
     * nothing, and a group joins its children's non-empty texts with "|". For example, a row
     * holding "100" and "EUR" gives "100|EUR".
     */
    private fun texts(view: View): String {
        if (view is TextView) return view.text.toString()
        if (view !is ViewGroup) return ""
        return (0 until view.childCount).map { texts(view.getChildAt(it)) }.filter { it.isNotEmpty() }.joinToString("|")
    }

    /**
     * Opens the currency selector dialog through [field], waits until its list has items, then
     * clicks the row whose title equals [title]. If no row matches, `first` throws.
     */
    private fun choose(screen: BuyFragment, field: View, title: String) {
        AppFlow.click(field)
        val selector = screen.parentFragmentManager.findFragmentByTag("BuyCurrencySelectorDialog") as BuyCurrencySelectorDialog
        AppFlow.idleUntil { selector.viewBinding != null && selector.binding.rvItems.adapter!!.itemCount > 0 }
        val list = selector.binding.rvItems
        val position = (0 until list.adapter!!.itemCount).first { ItemListRowBinding.bind(ScreenHost.row(list, it)).tvTitle.text == title }
        AppFlow.click(ScreenHost.row(list, position))
    }

    @Test
    fun anOfferIsOrderedToTheWalletsAddress() {
        val activity = AppFlow.finishOnboarding("123456").get()
        val screen = openBuy(activity)
        val form = screen.binding.rvItems

        choose(screen, form.getChildAt(0).findViewById(R.id.tvCurrency), "EUR")
        choose(screen, form.getChildAt(1), "ETH")
        // The amount is set directly on the field instead of being typed.
        form.getChildAt(0).findViewById<TextView>(R.id.etAmount).text = "100"
        AppFlow.idleUntil { screen.binding.btnConfirm.isEnabled }

        // The server's prices for this buy, best first: the form shows the best, the providers screen all of them.
        val prices = App.appComponent.payApiProvider.get().getChangellyPrices(BuyParams("eur", "100", "eth", "ethereum")).blockingGet()
            .sortedByDescending { it.amountExpectedTo!!.toBigDecimal() }
        assertEquals("100|EUR", row(screen, 0))
        assertEquals("ETH", row(screen, 1))
        // Row 3 shows the best provider, its amount formatted by shown, and the offer count.
        assertEquals("${prices[0].providerCode}|${prices[0].amountExpectedTo!!.let(::shown)} ETH|2 offers", row(screen, 3))
        AppFlow.click(screen.binding.btnConfirm)
        val providers = AppFlow.awaitScreen<ProvidersFragment>(activity)
        val list = providers.binding.rvProviders
        // The test waits for both offers and for the confirm panel to be visible before reading
        // the rows.
        AppFlow.idleUntil { list.adapter!!.itemCount == 2 && providers.binding.layoutConfirm.root.visibility == View.VISIBLE }
        val shown = (0 until 2).map { ItemListRowBinding.bind(ScreenHost.row(list, it)) }
        // The providers list shows the offers in ascending order, so row 0 holds prices[1].
        assertEquals(prices.reversed().map { it.providerCode + " " + it.amountExpectedTo!!.let(::shown) + " ETH" },
            shown.map { it.tvTitle.text.toString() + " " + it.tvValue.text })

        // The other offer than the best, which the screen picked to begin with.
        val picked = prices[1]
        AppFlow.click(shown[0].root)
        // The order answer must be registered before confirm is clicked, because confirm sends the
        // request.
        server.answer("POST /pay/changelly/order", """{"order_id":"o1","redirect_url":"https://pay.example/o1"}""")
        AppFlow.click(providers.binding.layoutConfirm.btnConfirm)
        AppFlow.awaitScreen<ObtaRiaFragment>(activity)

        // `single` also checks that exactly one order request was sent.
        val order = server.requests().single { it.call == "POST /pay/changelly/order" }
        // Both sides are parsed as JSON, so whitespace in the expected body does not matter.
        assertEquals(
            JsonParser.parseString(
                """{"provider_code":"${picked.providerCode}","currency_from":"eur","currency_to":"eth","amount_from":"100","network":"ethereum",
                   "payment_method":"card","wallet_address":"$ADDRESS","wallet_id":"eth-1"}"""
            ),
            JsonParser.parseString(order.sentText)
        )
    }

    @Test
    fun anAmountUnderTheMinimumShowsTheError() {
        val screen = openBuy(AppFlow.finishOnboarding("123456").get())

        // An amount of 5 EUR gets no offers, so the error is shown instead.
        screen.binding.rvItems.getChildAt(0).findViewById<TextView>(R.id.etAmount).text = "5"
        AppFlow.idleUntil { screen.binding.tvError.visibility == View.VISIBLE }

        assertEquals("The providers make no offer for this amount. Try again", screen.binding.tvError.text.toString())
        assertFalse(screen.binding.btnConfirm.isEnabled)
        // Without offers, row 3 falls back to its "Type an amount" prompt.
        assertTrue(row(screen, 3).startsWith("Type an amount"))
    }

    private companion object {
        const val ADDRESS = "0x9858EfFD232B4033E47d90003D41EC34EcaEda94"
    }

    /** An offer's amount as the app shows a coin's amounts: at most 8 decimals (the server's have 18). */
    private fun shown(amount: String): String = format.AmountFormatter.formatCrypto(amount.toBigDecimal(), 0, 8)
}
