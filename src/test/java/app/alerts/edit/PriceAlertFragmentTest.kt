/*
 * Robolectric tests of the price-alert form against a local ApiServer that answers canned
 * responses and records requests. Editing opens the form directly with a saved alert and checks
 * the PUT body. Creating goes through MainActivity's navigation and checks that empty and zero
 * prices are refused with a toast and no POST. A 500 answer yields an error toast, leaves the
 * button usable and sends no navigation message.
 */
package app.alerts.edit

import android.widget.EditText
import app.alerts.Alert
import alerts.BuilderType
import app.alerts.AssetId
import app.alerts.AssetInfo2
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
import org.robolectric.shadows.ShadowToast
import testing.ApiServer
import testing.AppFlow
import testing.MarketJson
import testing.ScreenHost
import testing.call
import testing.text
import java.math.BigDecimal

/** The price-alert form refuses a target that is no price, keeps how an edited alert notifies, and tells of a server error. */
@RunWith(RobolectricTestRunner::class)
class PriceAlertFragmentTest {

    /**
     * JUnit builds a new instance per test, so each test gets its own server, which is closed
     * after it.
     */
    private val server = ApiServer()

    @After
    fun stop() = server.close()

    private val bitcoin = MarketCoin("bitcoin", "Bitcoin", "BTC", null, BigDecimal("60000"), null, listOf("btc"))

    /**
     * Requests are compared as parsed JSON, so key order and spacing do not matter.
     */
    private fun json(text: String) = JsonParser.parseString(text)

    /** The screen as MainActivity opens it for EditPriceAlert: [alert] of [bitcoin]. */
    private fun open(alert: Alert): PriceAlertFragment {
        // Selects wallet w1, which is why the form's requests go to /wallets/w1/.
        MarketJson.selectWallet("w1")
        return ScreenHost.show(PriceAlertFragment.newEditInstance(BuilderType.SETTINGS, alert, AssetInfo2("btc", "Bitcoin", "BTC", "", BigDecimal("60000"))))
    }

    private fun priceInput(screen: PriceAlertFragment): EditText =
        screen.binding.includedBinding.root.findViewById(R.id.et_alert_price)

    private fun savedAlert(): Alert {
        val usd = App.appComponent.fiatCurrencyGatewayProvider.get().getFiatCurrencies().blockingGet().first { it.code == "USD" }
        // A saved alert a1 of btc on wallet w1, whose target the form shows as 70000, in US
        // dollars.
        return Alert(AssetId(false), "btc", "a1", 0L, BigDecimal("70000"), 60000.0, "w1", usd)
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
        // A message from the screen marks that the save finished.
        ScreenHost.idleUntil { ScreenHost.messages(screen).isNotEmpty() }

        val request = server.requests().single()
        assertEquals("PUT /wallets/w1/price-alerts/a1", request.call)
        // Only the new target, as a string, and the alert's existing push setting, false, are
        // sent.
        assertEquals(json("""{"target_price":"72000","notifications":{"push":false}}"""), json(request.text))
        assertEquals(listOf(MainMessage.Back), ScreenHost.messages(screen))
    }

    @Test
    fun anAlertWithoutAPriceIsRefused() {
        AppFlow.freshInstall()
        MarketJson.selectWallet("w1")
        val activity = AppFlow.launch().get()
        activity.handleNavigationMessage(MainMessage.CreatePriceAlert(bitcoin, AssetInfo2("btc", "Bitcoin", "BTC", "", BigDecimal("60000"))))
        val screen = AppFlow.awaitScreen<PriceAlertFragment>(activity)

        AppFlow.click(screen.binding.button)
        assertEquals("Enter a price above zero", ShadowToast.getTextOfLatestToast())
        // Both an empty field and 0 are refused, each with its own toast, hence two toasts and no
        // POST.
        priceInput(screen).setText("0")
        AppFlow.click(screen.binding.button)

        assertEquals(2, ShadowToast.shownToastCount())
        assertTrue(server.requests().none { it.method == "POST" })
        assertEquals(screen, AppFlow.screen(activity))
    }

    @Test
    fun aServerErrorIsShownAndTheButtonWorksAgain() {
        server.answer("PUT /wallets/w1/price-alerts/a1", "{}", code = 500)
        val screen = open(savedAlert())

        priceInput(screen).setText("72000")
        screen.binding.button.performClick()
        ScreenHost.idleUntil { ShadowToast.getTextOfLatestToast() != null }

        // The message carries the HTTP code. The button is enabled again and no Back is sent, so
        // the user can retry.
        assertEquals("The server refused the request (500)", ShadowToast.getTextOfLatestToast())
        assertTrue(screen.binding.button.isEnabled)
        assertTrue(ScreenHost.messages(screen).isEmpty())
    }
}
