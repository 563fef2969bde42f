package currency

import io.noone.androidwallet.App
import messages.MainMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.ScreenHost

/** Job 28: the fiat currency is searched for, picked, and kept as the one prices are shown in. */
@RunWith(RobolectricTestRunner::class)
class CurrencyFragmentTest {

    @Test
    fun searchedCurrencyIsPickedAndKept() {
        val screen = ScreenHost.show(CurrencyFragment())
        val adapter = screen.binding.currenciesRv.adapter as CurrencyAdapter
        assertEquals("USD", adapter.currentList.single { it.selected }.currency!!.code)

        screen.binding.searchEt.setText("gbp")
        ScreenHost.idleUntil { adapter.currentList.size == 1 }
        assertEquals(listOf("GBP"), adapter.currentList.map { it.currency!!.code })

        ScreenHost.row(screen.binding.currenciesRv, 0).performClick()
        ScreenHost.idle()

        val selected = App.appComponent.fiatCurrencyGatewayProvider.get().observeFiatCurrency().blockingFirst()
        assertEquals("GBP", selected.code)
        assertEquals(listOf(MainMessage.Back), ScreenHost.messages(screen))
    }
}
