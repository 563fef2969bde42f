package wallet.currency

import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import app.settings.limits.SetLimitsDialog
import messages.SettingsMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.AppFlow
import testing.ScreenHost

/**
 * The fiat currency is searched for and picked on the currency screen MainActivity opens, is
 * still the marked one after the app restarts, and amounts are then shown in it.
 */
@RunWith(RobolectricTestRunner::class)
class WalletCurrencyFragmentTest {

    @After
    fun tearDown() = AppFlow.uninstall()

    @Test
    fun searchedCurrencyIsPickedKeptOverARestartAndShown() {
        val running = AppFlow.launch()
        val screen = open(running.get())
        assertEquals(listOf("USD"), marked(screen))

        screen.binding.searchEt.setText("gbp")
        AppFlow.idleUntil { items(screen).size == 1 }
        assertEquals(listOf("GBP"), items(screen).map { it.currency!!.code })
        AppFlow.click(ScreenHost.row(screen.binding.currenciesRv, 0))
        AppFlow.idleUntil { AppFlow.screen(running.get()) !is WalletCurrencyFragment }

        assertEquals(listOf("GBP"), marked(open(AppFlow.restart(running).get())))
        val limits = ScreenHost.show(SetLimitsDialog())
        ScreenHost.idleUntil { limits.binding.tilLimit.prefixText != null }
        assertEquals("GBP", limits.binding.tilLimit.prefixText.toString())
    }

    /** The currency screen as the settings' Currency row opens it, once it lists the currencies. */
    private fun open(activity: io.noone.androidwallet.ui.mainscreen.MainActivity): WalletCurrencyFragment {
        activity.handleNavigationMessage(SettingsMessage.OpenCurrency)
        val screen = AppFlow.awaitScreen<WalletCurrencyFragment>(activity)
        AppFlow.idleUntil { items(screen).isNotEmpty() }
        return screen
    }

    @Suppress("UNCHECKED_CAST")
    private fun items(screen: WalletCurrencyFragment): List<CurrencyItem> =
        (screen.binding.currenciesRv.adapter as AsyncListDifferDelegationAdapter<CurrencyItem>).items

    private fun marked(screen: WalletCurrencyFragment): List<String> =
        items(screen).filter { it.selected }.map { it.currency!!.code }
}
