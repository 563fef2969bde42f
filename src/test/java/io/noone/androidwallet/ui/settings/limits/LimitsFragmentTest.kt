package io.noone.androidwallet.ui.settings.limits

import app.alerts.DailyLimit
import common.EventWrapper
import io.noone.androidwallet.App
import io.noone.androidwallet.R
import java.math.BigDecimal
import messages.MainMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.ScreenHost

/** Job 24: the daily send limit is typed in the selected currency and kept in US dollars. */
@RunWith(RobolectricTestRunner::class)
class LimitsFragmentTest {

    @Test
    fun savedLimitIsConvertedToDollarsAndShown() {
        App.appComponent.fiatCurrencyGatewayProvider.get().selectFiatCurrency("EUR").blockingAwait()
        val screen = ScreenHost.show(LimitsFragment())

        screen.binding.limitsAmount.setText("92")
        screen.binding.limitsSave.performClick()
        ScreenHost.idleUntil { ScreenHost.messages(screen).isNotEmpty() }

        val stored = storedLimit()!!
        assertEquals(BigDecimal("100.00"), stored.amount)
        assertEquals(screen.getString(R.string.settings_limits_current, "92.00", "EUR"), screen.binding.limitsCurrent.text.toString())
        assertEquals(listOf(MainMessage.Back), ScreenHost.messages(screen))
    }

    @Test
    fun anAmountThatIsNoNumberIsRefused() {
        val screen = ScreenHost.show(LimitsFragment())

        screen.binding.limitsAmount.setText("abc")
        screen.binding.limitsSave.performClick()
        ScreenHost.idle()

        assertEquals(screen.getString(R.string.settings_limits_invalid), screen.binding.limitsError.text.toString())
        assertEquals(null, storedLimit())
    }

    @Suppress("UNCHECKED_CAST")
    private fun storedLimit(): DailyLimit? =
        (App.appComponent.profileRepositoryProvider.get().getState().blockingFirst() as EventWrapper<DailyLimit>).value
}
