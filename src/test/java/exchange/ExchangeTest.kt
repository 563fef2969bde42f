package exchange

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.exchange.details.ExchangeDetailsFragment
import app.swap.ChangellyFragment
import app.telvator.BrareNiaFragment
import app.ui.floatingdetails.FloatingDetailsFragment
import app.wallet.storage.EvmBlockRecord
import bindings.ExchangeInputBinding
import exchange.databinding.ScreenExchangeOrdersBinding
import exchangeprocessing.ExchangeProcessingDialog
import io.noone.androidwallet.App
import io.noone.androidwallet.R
import io.noone.androidwallet.ui.mainscreen.MainActivity
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.TestScheduler
import messages.TradeMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import sheetui.SheetListBinding
import swap.RatesRequest
import testing.ApiServer
import testing.AppFlow
import testing.ScreenHost
import java.math.BigInteger
import java.util.concurrent.TimeUnit

/**
 * From MainActivity the user exchanges: picks the coins, types an amount, sees the floating
 * and the fixed rate the server gives, orders the fixed one, which the wallet given from pays
 * (app.swap.SwapPresenter), and follows the order in the processing dialog to its end; a floating
 * rate's details show in their sheet (FloatingDetailsFragment), which orders it (the wallet pays it
 * the same way) and follows the order in the Changelly sheet (app.swap.ChangellyFragment).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class ExchangeTest {

    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        AppFlow.freshInstall()
        server = ApiServer()
        val eth = EvmBlockRecord(1L, ADDRESS, BigInteger.ZERO, 18, "0", "Ethereum", "ETH", "", 0, 0L, "eth-1", "ethereum", 1L, "ethereum", "ETH")
        testing.StoredAssets.credential() // the owner of the wallets rows, with its Bitcoin wallet
        App.appComponent.walletEntityDaoProvider.get().insert(eth).blockingAwait()
    }

    @After
    fun tearDown() {
        server.close()
        AppFlow.uninstall()
    }

    private fun openExchange(activity: MainActivity): ExchangeFragment {
        activity.handleNavigationMessage(TradeMessage.OpenExchange)
        val screen = AppFlow.awaitScreen<ExchangeFragment>(activity)
        AppFlow.idleUntil { screen.binding.rvItems.childCount > 0 && side(screen, 0).currency.text == "BTC (bitcoin)" }
        return screen
    }

    private fun side(screen: ExchangeFragment, position: Int) = ExchangeInputBinding.bind(screen.binding.rvItems.getChildAt(position))

    /** The texts of the form's rows, each row's texts joined by "|". */
    private fun rows(screen: ExchangeFragment): List<String> =
        (0 until screen.binding.rvItems.childCount).map { texts(screen.binding.rvItems.getChildAt(it)) }

    private fun texts(view: View): String {
        if (view is TextView) return view.text.toString()
        if (view !is ViewGroup || view.visibility != View.VISIBLE) return ""
        return (0 until view.childCount).map { texts(view.getChildAt(it)) }.filter { it.isNotEmpty() }.joinToString("|")
    }

    /** Waits until the user's wallet of [ticker] (the first, which the form pays from) holds what the ledger gives it. */
    private fun synced(ticker: String) = AppFlow.idleUntil {
        App.appComponent.walletRepositoryProvider.get().observeWallets().blockingFirst().first { it.ticker().equals(ticker, true) }.balance.signum() > 0
    }

    /** The coin [ticker] picked in the selector that the form's side at [position] opens. */
    private fun pick(activity: MainActivity, screen: ExchangeFragment, position: Int, ticker: String) {
        AppFlow.click(side(screen, position).currency)
        val selector = AppFlow.awaitScreen<BrareNiaFragment>(activity)
        val list = selector.binding!!.list
        AppFlow.idleUntil { list.adapter!!.itemCount > 0 }
        AppFlow.click(ScreenHost.row(list, (0 until list.adapter!!.itemCount).first { ScreenHost.row(list, it).findViewById<TextView>(R.id.selector_row_label).text == ticker }))
        AppFlow.awaitScreen<ExchangeFragment>(activity)
    }

    /** The floating rate's details sheet over [screen], once its confirm button is enabled. */
    private fun floatingDetails(screen: ExchangeFragment): ScreenExchangeOrdersBinding {
        lateinit var details: ScreenExchangeOrdersBinding
        AppFlow.idleUntil {
            (screen.childFragmentManager.fragments.filterIsInstance<FloatingDetailsFragment>().firstOrNull()?.binding as ScreenExchangeOrdersBinding?)
                ?.also { details = it }?.btnConfirm?.isEnabled == true
        }
        return details
    }

    /** The form with ETH picked as the coin given (the 2 ETH of the ledger's first account) and 0.1 ETH typed, BTC got, its rates shown. */
    private fun ethToBtc(activity: MainActivity): ExchangeFragment {
        synced("eth")
        val screen = openExchange(activity)
        pick(activity, screen, 2, "ETH")
        side(screen, 0).editText.setText("0.1")
        AppFlow.click(screen.binding.rvItems.getChildAt(1))
        AppFlow.idleUntil { side(screen, 0).currency.text == "ETH (ethereum)" && rows(screen).getOrNull(4)?.startsWith("Floating rate") == true }
        return screen
    }

    @Test
    fun theFixedRateIsOrderedAndFollowedToItsEnd() {
        val activity = AppFlow.finishOnboarding("123456").get()
        val screen = ethToBtc(activity)

        // The server's rates for this exchange: floating first, then fixed.
        val (floating, fixed) = App.appComponent.swapServiceProvider.get().rates(RatesRequest("eth", "ethereum", "0.1", "btc", "bitcoin")).blockingGet()
        val fee = fixed.fee!!.toBigDecimal().stripTrailingZeros().toPlainString()
        val got = { amount: String -> amount.toBigDecimal().stripTrailingZeros().toPlainString() }
        assertEquals(listOf("You send|ETH (ethereum)|0.1", "Swap", "You get|BTC (bitcoin)|${got(floating.amount)}", "Exchange options"), rows(screen).take(4))
        assertTrue(rows(screen)[4].startsWith("Floating rate|≈ ${got(floating.amount)} BTC"))
        AppFlow.click(screen.binding.rvItems.getChildAt(4).findViewById(R.id.container))
        AppFlow.idleUntil { rows(screen).size == 6 }
        AppFlow.click(screen.binding.rvItems.getChildAt(5).findViewById(R.id.container))
        AppFlow.idleUntil { side(screen, 2).editText.text.toString() == got(fixed.amount) }
        assertTrue(rows(screen)[5].contains("network fee $fee BTC"))

        // The dialog polls on the computation scheduler: a test clock stands in for it.
        val clock = TestScheduler()
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        AppFlow.click(screen.binding.btnExchange)
        lateinit var dialog: ExchangeProcessingDialog
        AppFlow.idleUntil {
            screen.childFragmentManager.fragments.plus(screen.parentFragmentManager.fragments).flatMap { listOf(it) + it.childFragmentManager.fragments }
                .filterIsInstance<ExchangeProcessingDialog>().firstOrNull()?.also { dialog = it }?.viewBinding != null
        }
        AppFlow.idleUntil { dialog.binding.tvStatus.text == "waiting" }
        assertEquals("0.1 ETH → ${got(fixed.amount)} BTC", dialog.binding.tvAmounts.text.toString())
        // The network fee the ETH wallet paid the deposit with (the test node's gas price for 21000 gas).
        assertEquals("Network fee: 0.00042 ETH", dialog.binding.tvFee.text.toString())

        // The ETH wallet paid the order's deposit address (refunds go back to it): the exchange finds the deposit and finishes.
        val order = App.appComponent.swapServiceProvider.get().observeLastOrder().blockingFirst()
        assertEquals(ADDRESS, order.refundAddress)
        assertEquals(BigInteger.TEN.pow(17), server.balance("eth", order.payinAddress))
        clock.advanceTimeBy(15, TimeUnit.SECONDS)
        AppFlow.idleUntil { dialog.binding.tvStatus.text == "finished" }
        assertEquals(View.GONE, dialog.binding.progress.visibility)

        // Its details open on the first commit's details rows: the preview, then the parameters.
        AppFlow.click(dialog.binding.btnDetails)
        val details = (AppFlow.awaitScreen<ExchangeDetailsFragment>(activity).binding as ScreenExchangeOrdersBinding).rvItems
        AppFlow.idleUntil { details.childCount > 1 }
        assertEquals("0.1 ETH → ${got(fixed.amount)} BTC|finished", texts(details.getChildAt(0)))
        assertEquals("Status|finished", texts(details.getChildAt(1)))

        // Back on the form, a second exchange gets a deposit address of its own, which the ETH wallet pays.
        activity.onBackPressed()
        AppFlow.click(AppFlow.awaitScreen<ExchangeFragment>(activity).binding.btnExchange)
        val orders = App.appComponent.swapServiceProvider.get().observeLastOrder()
        AppFlow.idleUntil { orders.blockingFirst().id != order.id }
        val second = orders.blockingFirst()
        assertNotEquals(order.payinAddress, second.payinAddress)
        AppFlow.idleUntil { server.balance("eth", second.payinAddress).signum() > 0 }
        assertEquals(BigInteger.TEN.pow(17), server.balance("eth", second.payinAddress))
    }

    @Test
    fun theFloatingRateOrderIsFollowedInItsSheet() {
        val activity = AppFlow.finishOnboarding("123456").get()
        val screen = ethToBtc(activity)
        val clock = TestScheduler()
        RxJavaPlugins.setComputationSchedulerHandler { clock }

        // The floating rate is picked first: its details sheet asks the rate again and shows it.
        AppFlow.click(screen.binding.btnExchange)
        var details = floatingDetails(screen)
        // The sheet is wide enough to read its rows and its button (at least 280 dp).
        assertTrue(details.root.width >= 280 * details.root.resources.displayMetrics.density)
        val floating = App.appComponent.swapServiceProvider.get().rates(RatesRequest("eth", "ethereum", "0.1", "btc", "bitcoin")).blockingGet().first()
        assertTrue(texts(details.rvItems.getChildAt(0)).startsWith("0.1 ETH → ≈ ${floating.amount.toBigDecimal().stripTrailingZeros().toPlainString()} BTC|1 ETH = "))
        assertEquals("Network fee|${floating.fee!!.toBigDecimal().stripTrailingZeros().toPlainString()} BTC", texts(details.rvItems.getChildAt(3)))
        // The coin given picked again on the form under the sheet: the sheet comes back with its details.
        pick(activity, screen, 0, "ETH")
        AppFlow.idleUntil { rows(screen).getOrNull(4)?.startsWith("Floating rate") == true }
        AppFlow.idleUntil {
            (screen.childFragmentManager.fragments.filterIsInstance<FloatingDetailsFragment>().firstOrNull()?.binding as ScreenExchangeOrdersBinding?)
                ?.also { details = it }?.rvItems?.getChildAt(3)?.let(::texts)?.startsWith("Network fee") == true
        }

        // Confirmed, the order is made on it, paid from the ETH wallet, and shows in the Changelly sheet over the details.
        AppFlow.click(details.btnConfirm)
        val host = screen.childFragmentManager.fragments.filterIsInstance<FloatingDetailsFragment>().first()
        lateinit var sheet: ChangellyFragment
        AppFlow.idleUntil {
            host.childFragmentManager.fragments.filterIsInstance<ChangellyFragment>().firstOrNull()?.also { sheet = it }?.binding != null
        }
        val list = (sheet.binding as SheetListBinding).list
        AppFlow.idleUntil { list.childCount == 5 }
        val order = App.appComponent.swapServiceProvider.get().observeLastOrder().blockingFirst()
        assertEquals(BigInteger.TEN.pow(17), server.balance("eth", order.payinAddress))
        assertEquals("Status|waiting", texts(list.getChildAt(0)))
        assertEquals("You send|Send 0.1 ETH to ${order.payinAddress}", texts(list.getChildAt(1)))
        assertTrue(texts(list.getChildAt(2)).endsWith("BTC to ${order.payoutAddress}"))
        // A tap on the payment row shows how to pay.
        AppFlow.click(list.getChildAt(1))
        AppFlow.idleUntil { texts(list.getChildAt(1)).endsWith("once the deposit is confirmed.") }

        // The wallet paid the deposit: the exchange finishes the order.
        clock.advanceTimeBy(15, TimeUnit.SECONDS)
        AppFlow.idleUntil { texts(list.getChildAt(0)) == "Status|finished" }
        assertEquals("Status|finished", texts(list.getChildAt(0)))
    }

    @Test
    fun aFloatingOrderTheServerRefusesShowsTheError() {
        val activity = AppFlow.finishOnboarding("123456").get()
        val screen = ethToBtc(activity)
        server.answer("POST /pay/changelly/order", "{}", code = 400)
        AppFlow.click(screen.binding.btnExchange)
        AppFlow.click(floatingDetails(screen).btnConfirm)
        AppFlow.idleUntil { screen.childFragmentManager.findFragmentByTag("ProcessingErrorDialog") != null }
        assertTrue(screen.childFragmentManager.findFragmentByTag("ProcessingErrorDialog") != null)
    }

    @Test
    fun theCoinGivenIsFoundBySearchAndPickedOnItsNetwork() {
        // The phrase imported with the server's coins and its two USDT added: USDT on Ethereum (12.5) and on Tron (12, and 10 more for the exchange's minimum).
        server.credit("usdt_trc20", TRON_ADDRESS, BigInteger.valueOf(10_000_000))
        testing.StoredAssets.credential(testing.StoredAssets.serverList().filter { it.category == asset.AssetCategory.WALLET || it.shortName == "USDT" })
        val activity = AppFlow.finishOnboarding("123456").get()
        AppFlow.idleUntil { App.appComponent.walletRepositoryProvider.get().observeWallets().blockingFirst().count { it.ticker() == "USDT" && it.balance.signum() > 0 } == 2 }
        val screen = openExchange(activity)

        AppFlow.click(side(screen, 0).currency)
        val selector = AppFlow.awaitScreen<BrareNiaFragment>(activity)
        val list = selector.binding!!.list
        AppFlow.idleUntil { list.adapter!!.itemCount > 2 }
        selector.binding!!.search.setText("usdt")
        val rows = { (0 until list.adapter!!.itemCount).map { ScreenHost.row(list, it).findViewById<TextView>(R.id.selector_row_details).text.toString() } }
        // Each row holds the balance of its own network.
        AppFlow.idleUntil { rows() == listOf("Tether · ethereum · 12.5 USDT", "Tether · tron · 22 USDT") }
        assertEquals(listOf("Tether · ethereum · 12.5 USDT", "Tether · tron · 22 USDT"), rows())

        AppFlow.click(ScreenHost.row(list, 1))
        val form = AppFlow.awaitScreen<ExchangeFragment>(activity)
        AppFlow.idleUntil { form.binding.rvItems.childCount > 0 && side(form, 0).currency.text == "USDT (tron)" }
        assertEquals("USDT (tron)", side(form, 0).currency.text.toString())

        // 21 USDT on Tron (more than the Ethereum wallet holds) exchanged at the floating rate: the order is made with the Tron wallet paying (refunds go back to it).
        side(form, 0).editText.setText("21")
        AppFlow.idleUntil { rows(form).getOrNull(4)?.startsWith("Floating rate") == true && form.binding.btnExchange.isEnabled }
        assertTrue(form.binding.btnExchange.isEnabled)
        AppFlow.click(form.binding.btnExchange)
        AppFlow.click(floatingDetails(form).btnConfirm)
        val order = { runCatching { server.sent("POST /pay/changelly/order") }.getOrNull() }
        AppFlow.idleUntil { order() != null }
        assertEquals(TRON_ADDRESS, order()!!.substringAfter("refund_address=").substringBefore('&'))
    }

    @Test
    fun anAmountOutOfRangeShowsTheLimit() {
        val activity = AppFlow.finishOnboarding("123456").get()
        synced("btc") // 0.001505 BTC
        val screen = openExchange(activity)

        side(screen, 0).editText.setText("0.00001")
        AppFlow.idleUntil { side(screen, 0).prompt.visibility == View.VISIBLE }

        val min = App.appComponent.swapServiceProvider.get().rates(RatesRequest("btc", "bitcoin", "0.00001", "eth", "ethereum")).blockingGet()
            .first().also { assertEquals("OUT_OF_RANGE", it.status) }.minAmount!!.toBigDecimal().stripTrailingZeros().toPlainString()
        assertEquals("Minimum amount is $min BTC", side(screen, 0).prompt.text.toString())
        assertEquals(3, rows(screen).size)
        assertFalse(screen.binding.btnExchange.isEnabled)
        // A tap on the limit takes it as the amount, and the providers give their rates.
        AppFlow.click(side(screen, 0).prompt)
        AppFlow.idleUntil { rows(screen).size == 6 }
        assertEquals(min, side(screen, 0).editText.text.toString())
        assertTrue(screen.binding.btnExchange.isEnabled)
        // More than the wallet holds: the form says so, and there is nothing to exchange.
        side(screen, 0).editText.setText("0.1")
        AppFlow.idleUntil { rows(screen).getOrNull(3) == "Not enough BTC to pay for the exchange and its network fee" }
        assertFalse(screen.binding.btnExchange.isEnabled)
    }

    @Test
    fun noHistoryIsAskedForBeforeAnOrderIsMade() {
        val history = ScreenHost.show(ExchangeHistoryMessage().createFragment() as ExchangeOrdersFragment)
        ScreenHost.idleUntil { history.binding.tvError.text.isNotEmpty() }

        assertEquals("No exchanges yet", history.binding.tvError.text.toString())
        assertTrue(server.requests().isEmpty())
    }

    private companion object {
        const val ADDRESS = "0x9858EfFD232B4033E47d90003D41EC34EcaEda94"
        const val TRON_ADDRESS = "TUEZSdKsoDHQMeZwihtdoBiN46zxhGWYdH"
    }
}
