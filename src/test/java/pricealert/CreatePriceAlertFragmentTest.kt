package pricealert

import alerttype.AlertTypeSelectorDialog
import app.market.networkselector.AssetNetworkSelectorFragment
import fragmentargs.withArguments
import app.alerts.Alert
import app.alerts.AssetId
import currency.FiatCurrency
import coins.MarketCoin
import com.google.gson.JsonParser
import io.noone.androidwallet.App
import messages.MainMessage
import messages.PriceAlertMessage
import messages.SelectorMessage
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
import java.math.BigDecimal

/** Job 14: the price-alert form creates, updates and deletes the selected wallet's alerts on the server. */
@RunWith(RobolectricTestRunner::class)
class CreatePriceAlertFragmentTest {

    private val server = ApiServer()

    @After
    fun stop() = server.close()

    private val bitcoin = MarketCoin("bitcoin", "Bitcoin", "BTC", null, BigDecimal("60000"), null, listOf("btc"))
    private val tether = MarketCoin("tether", "Tether", "USDT", null, BigDecimal("1"), null, listOf("usdt_erc20", "usdt_trc20"))

    private fun json(text: String) = JsonParser.parseString(text)

    private fun usd(): FiatCurrency =
        App.appComponent.fiatCurrencyGatewayProvider.get().getFiatCurrencies().blockingGet().first { it.code == "USD" }

    private fun create(coin: MarketCoin): CreatePriceAlertFragment {
        MarketJson.selectWallet("w1")
        return ScreenHost.show(CreatePriceAlertFragment.newInstance(coin, CreatePriceAlertPresenter.singleAsset(coin)))
    }

    private fun edit(): CreatePriceAlertFragment {
        MarketJson.selectWallet("w1")
        val alert = Alert(AssetId(true), "btc", "a1", 0L, BigDecimal("70000"), 60000.0, "w1", usd())
        return ScreenHost.show(CreatePriceAlertFragment.newEditInstance(bitcoin, alert, null))
    }

    @Test
    fun aPriceAlertIsCreated() {
        server.answer("POST /wallets/w1/price-alerts", MarketJson.alert("a1", "btc", "70000", 60000.0, "w1", true, "2024-05-02T10:00:00.000Z"))
        val screen = create(bitcoin)

        screen.binding.etValue.setText("70000")
        ScreenHost.idle()
        assertEquals("Alert at $70000.00", screen.binding.tvTargetPrice.text.toString())
        screen.binding.btnSave.performClick()
        ScreenHost.idleUntil { ScreenHost.messages(screen).isNotEmpty() }

        val request = server.requests().single()
        assertEquals("POST /wallets/w1/price-alerts", request.call)
        assertEquals(json("""{"asset":"btc","target_price":"70000","fiat":"USD","notifications":{"push":true}}"""), json(request.text))
        assertEquals(listOf(MainMessage.Back), ScreenHost.messages(screen))
    }

    @Test
    fun aTargetInPercentIsSentAsThePriceItGives() {
        server.answer("POST /wallets/w1/price-alerts", MarketJson.alert("a1", "btc", "54000", 60000.0, "w1", false, "2024-05-02T10:00:00.000Z"))
        val screen = create(bitcoin)

        screen.binding.tvAlertType.performClick()
        ScreenHost.idle()
        assertEquals(listOf(SelectorMessage.SelectAlertType), ScreenHost.messages(screen))
        // As MainActivity answers SelectAlertType:
        val selector = AlertTypeSelectorDialog()
        selector.show(screen.parentFragmentManager, "AlertTypeSelectorDialog")
        ScreenHost.idleUntil { selector.binding.rvItems.adapter!!.itemCount == 2 }
        ScreenHost.row(selector.binding.rvItems, 1).performClick()
        ScreenHost.idle()
        screen.binding.etValue.setText("-10")
        screen.binding.cbPush.isChecked = false
        screen.binding.btnSave.performClick()
        ScreenHost.idleUntil { ScreenHost.messages(screen).size == 2 }

        assertEquals("Alert at $54000.00", screen.binding.tvTargetPrice.text.toString())
        assertEquals(
            json("""{"asset":"btc","target_price":"54000.0","fiat":"USD","notifications":{"push":false}}"""),
            json(server.requests().single().text)
        )
    }

    @Test
    fun anEditedAlertGetsItsNewTarget() {
        server.answer("PUT /wallets/w1/price-alerts/a1", MarketJson.alert("a1", "btc", "65000", 60000.0, "w1", true, "2024-05-02T10:00:00.000Z"))
        val screen = edit()
        assertEquals("70000", screen.binding.etValue.text.toString())

        screen.binding.etValue.setText("65000")
        screen.binding.btnSave.performClick()
        ScreenHost.idleUntil { ScreenHost.messages(screen).isNotEmpty() }

        val request = server.requests().single()
        assertEquals("PUT /wallets/w1/price-alerts/a1", request.call)
        assertEquals(json("""{"target_price":"65000","notifications":{"push":true}}"""), json(request.text))
        assertEquals(listOf(MainMessage.Back), ScreenHost.messages(screen))
    }

    @Test
    fun anEditedAlertIsDeleted() {
        server.answer("DELETE /wallets/w1/price-alerts/a1", MarketJson.alert("a1", "btc", "70000", 60000.0, "w1", true, "2024-05-02T10:00:00.000Z"))
        val screen = edit()

        screen.binding.btnDelete.performClick()
        ScreenHost.idleUntil { ScreenHost.messages(screen).isNotEmpty() }

        assertEquals(listOf("DELETE /wallets/w1/price-alerts/a1"), server.requests().map { it.call })
        assertEquals(listOf(MainMessage.Back), ScreenHost.messages(screen))
    }

    @Test
    fun aCoinOnSeveralNetworksIsNotSavedBeforeOneIsChosen() {
        val screen = create(tether)

        screen.binding.etValue.setText("1.05")
        ScreenHost.idle()
        screen.binding.btnSave.performClick()
        ScreenHost.idle()

        assertEquals("Choose the network", screen.binding.tvNetwork.text.toString())
        assertFalse(screen.binding.btnSave.isEnabled)
        assertTrue(server.requests().isEmpty())

        // The selector MainActivity opens for SelectNetwork hands the picked network back to the form.
        screen.binding.tvNetwork.performClick()
        ScreenHost.idle()
        val select = ScreenHost.messages(screen).filterIsInstance<PriceAlertMessage.SelectNetwork>().single()
        val dialog = AssetNetworkSelectorFragment()
        dialog.withArguments("ARGS_MODELS" to (select.models as ArrayList<*>), "market_view_model" to select.marketViewModel,
            "crypto_alert" to select.priceAlertCryptoEntity)
        dialog.show(screen.parentFragmentManager, "AssetNetworkSelectorDialog")
        ScreenHost.idleUntil { dialog.binding.list.adapter!!.itemCount == 2 }
        ScreenHost.row(dialog.binding.list, 1).performClick()
        ScreenHost.idle()

        assertEquals("usdt_trc20", screen.binding.tvNetwork.text.toString())
        assertTrue(screen.binding.btnSave.isEnabled)
    }

    @Test
    fun aRefusedAlertIsShownAndTheFormStays() {
        server.answer("POST /wallets/w1/price-alerts", """{"message":"limit reached"}""", code = 409)
        val screen = create(bitcoin)

        screen.binding.etValue.setText("70000")
        screen.binding.btnSave.performClick()
        ScreenHost.idleUntil { screen.binding.tvError.text.isNotEmpty() }

        assertEquals("The server refused the request (409)", screen.binding.tvError.text.toString())
        assertTrue(screen.binding.btnSave.isEnabled)
        assertTrue(ScreenHost.messages(screen).isEmpty())
    }
}
