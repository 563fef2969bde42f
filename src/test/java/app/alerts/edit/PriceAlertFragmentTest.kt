package app.alerts.edit

import androidx.appcompat.app.AlertDialog
import android.content.DialogInterface
import android.widget.EditText
import app.alerts.Alert
import app.alerts.AssetId
import coins.MarketCoin
import com.google.gson.JsonParser
import io.noone.androidwallet.App
import io.noone.androidwallet.R
import messages.MainMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import testing.ApiServer
import testing.MarketJson
import testing.ScreenHost
import testing.call
import testing.text
import java.math.BigDecimal

/** Job 14: the price-alert screen MainActivity opens for PriceAlertMessage.OpenAlert sets, changes and deletes an alert on the server. */
@RunWith(RobolectricTestRunner::class)
class PriceAlertFragmentTest {

    private val server = ApiServer()

    @After
    fun stop() = server.close()

    private val bitcoin = MarketCoin("bitcoin", "Bitcoin", "BTC", null, BigDecimal("60000"), null, listOf("btc"))

    private fun json(text: String) = JsonParser.parseString(text)

    /** The screen as MainActivity opens it: a new alert on [bitcoin] without [alert], else that alert. */
    private fun open(alert: Alert? = null): PriceAlertFragment {
        MarketJson.selectWallet("w1")
        return ScreenHost.show(PriceAlertFragment.newInstance("btc", bitcoin, null, alert))
    }

    private fun priceInput(screen: PriceAlertFragment): EditText =
        screen.binding.includedBinding.root.findViewById(R.id.et_alert_price)

    private fun savedAlert(): Alert {
        val usd = App.appComponent.fiatCurrencyGatewayProvider.get().getFiatCurrencies().blockingGet().first { it.code == "USD" }
        return Alert(AssetId(false), "btc", "a1", 0L, BigDecimal("70000"), 60000.0, "w1", usd)
    }

    @Test
    fun anAlertIsSetAtThePriceEntered() {
        server.answer("POST /wallets/w1/price-alerts", MarketJson.alert("a1", "btc", "75000", 60000.0, "w1", true, "2024-05-02T10:00:00.000Z"))
        val screen = open()
        ScreenHost.idleUntil { screen.binding.subtitle.text.isNotEmpty() }
        assertEquals("Bitcoin (BTC) $60000.00", screen.binding.subtitle.text.toString())

        priceInput(screen).setText("75000")
        screen.binding.button.performClick()
        ScreenHost.idleUntil { ScreenHost.messages(screen).isNotEmpty() }

        val request = server.requests().single()
        assertEquals("POST /wallets/w1/price-alerts", request.call)
        assertEquals(json("""{"asset":"btc","target_price":"75000","fiat":"USD","notifications":{"push":true}}"""), json(request.text))
        assertEquals("Done", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf(MainMessage.Back), ScreenHost.messages(screen))
    }

    @Test
    fun anAlertGetsANewPriceAndKeepsHowItNotifies() {
        server.answer("PUT /wallets/w1/price-alerts/a1", MarketJson.alert("a1", "btc", "72000", 60000.0, "w1", false, "2024-05-02T10:00:00.000Z"))
        val screen = open(savedAlert())
        ScreenHost.idleUntil { screen.binding.subtitle.text.isNotEmpty() }
        assertEquals("70000", priceInput(screen).text.toString())
        assertEquals("Bitcoin (BTC) $60000.00\nAlert at $70000.00", screen.binding.subtitle.text.toString())

        priceInput(screen).setText("72000")
        screen.binding.button.performClick()
        ScreenHost.idleUntil { ScreenHost.messages(screen).isNotEmpty() }

        val request = server.requests().single()
        assertEquals("PUT /wallets/w1/price-alerts/a1", request.call)
        assertEquals(json("""{"target_price":"72000","notifications":{"push":false}}"""), json(request.text))
        assertEquals(listOf(MainMessage.Back), ScreenHost.messages(screen))
    }

    @Test
    fun anAlertIsDeletedOnceTheUserConfirms() {
        server.answer("DELETE /wallets/w1/price-alerts/a1", MarketJson.alert("a1", "btc", "70000", 60000.0, "w1", false, "2024-05-02T10:00:00.000Z"))
        val screen = open(savedAlert())

        screen.binding.badge.performClick()
        ScreenHost.idle()
        val confirm = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Delete this price alert?", confirm.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString())
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ScreenHost.idleUntil { ScreenHost.messages(screen).isNotEmpty() }

        assertEquals(listOf("DELETE /wallets/w1/price-alerts/a1"), server.requests().map { it.call })
        assertEquals("Price alert deleted", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf(MainMessage.Back), ScreenHost.messages(screen))
    }

    @Test
    fun noPriceIsRefused() {
        val screen = open()

        priceInput(screen).setText("0")
        screen.binding.button.performClick()
        ScreenHost.idle()

        assertEquals("Enter a price above zero", ShadowToast.getTextOfLatestToast())
        assertTrue(server.requests().none { it.method == "POST" })
        assertTrue(ScreenHost.messages(screen).isEmpty())
    }

    @Test
    fun aServerErrorIsShownAndTheButtonWorksAgain() {
        server.answer("PUT /wallets/w1/price-alerts/a1", "{}", code = 500)
        val screen = open(savedAlert())

        priceInput(screen).setText("72000")
        screen.binding.button.performClick()
        ScreenHost.idleUntil { ShadowToast.getTextOfLatestToast() != null }

        assertEquals("The server refused the request (500)", ShadowToast.getTextOfLatestToast())
        assertTrue(screen.binding.button.isEnabled)
        assertTrue(ScreenHost.messages(screen).isEmpty())
    }
}
