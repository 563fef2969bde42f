package wallet.currency

import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import io.noone.androidwallet.App
import app.settings.limits.SetLimitsDialog
import java.util.concurrent.TimeUnit
import messages.MainMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.ScreenHost

/** Job 28: the fiat currency is searched for, picked, kept, marked, and amounts are then shown in it. */
@RunWith(RobolectricTestRunner::class)
class WalletCurrencyFragmentTest {

    @Test
    fun searchedCurrencyIsPickedKeptAndShown() {
        val screen = ScreenHost.show(WalletCurrencyFragment())
        assertEquals(listOf("USD"), marked(screen))

        screen.binding.searchEt.setText("gbp")
        ScreenHost.idleUntil { items(screen).size == 1 }
        assertEquals(listOf("GBP"), items(screen).map { it.currency!!.code })

        ScreenHost.row(screen.binding.currenciesRv, 0).performClick()
        ScreenHost.idle()

        val selected = App.appComponent.fiatCurrencyGatewayProvider.get().observeFiatCurrency()
            .timeout(5, TimeUnit.SECONDS).blockingFirst()
        assertEquals("GBP", selected.code)
        assertEquals(listOf(MainMessage.Back), ScreenHost.messages(screen))

        assertEquals(listOf("GBP"), marked(ScreenHost.show(WalletCurrencyFragment())))
        val limits = ScreenHost.show(SetLimitsDialog())
        ScreenHost.idleUntil { limits.binding.tilLimit.prefixText != null }
        assertEquals("GBP", limits.binding.tilLimit.prefixText.toString())
    }

    @Suppress("UNCHECKED_CAST")
    private fun items(screen: WalletCurrencyFragment): List<CurrencyItem> =
        (screen.binding.currenciesRv.adapter as AsyncListDifferDelegationAdapter<CurrencyItem>).items

    private fun marked(screen: WalletCurrencyFragment): List<String> =
        items(screen).filter { it.selected }.map { it.currency!!.code }
}
