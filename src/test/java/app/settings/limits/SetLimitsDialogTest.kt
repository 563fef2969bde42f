/*
 * Drives the daily send limit end to end. It opens the limit sheet from the settings list, checks
 * what can be typed and saved, then reads the stored DailyLimit back through the profile
 * repository. A send flow is built over the limit to show that it refuses the send. A second test
 * types the limit in euros and checks the dollar value kept.
 */
package app.settings.limits

import android.view.View
import android.widget.TextView
import app.alerts.DailyLimit
import app.alerts.Fee
import app.send2.SendRepository
import app.settings2.SettingsFragment
import app.wallet.bitcoin.BitcoinWallet
import app.wallet.error.WalletException
import common.EventWrapper
import app.bottomnav.MainFragment
import io.noone.androidwallet.App
import io.noone.androidwallet.R
import io.reactivex.rxjava3.schedulers.Schedulers
import java.math.BigDecimal
import java.math.BigInteger
import messages.MainMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import rates.CoinUsdRate
import send.result.GetAllTxUseCase
import testing.AppFlow
import testing.ScreenHost

/**
 * The daily send limit is typed in the settings' limit sheet (in the selected currency,
 * kept in US dollars), shown in the settings and applied to sends.
 */
@RunWith(RobolectricTestRunner::class)
class SetLimitsDialogTest {

    /**
     * Uninstalls the app state after each test, so the limit, wallets and rates stored by one test
     * are gone before the next.
     */
    @After
    fun tearDown() = AppFlow.uninstall()

    @Test
    fun aLimitSavedFromTheSettingsIsShownThereAndRefusesASendOverIt() {
        // Walks home, then the More tab, then the settings list. Each wait is needed because the
        // fragments and list rows appear only after the main looper runs.
        val activity = AppFlow.launch().get()
        activity.handleNavigationMessage(MainMessage.OpenHomeAsRoot)
        val home = AppFlow.awaitScreen<MainFragment>(activity)
        AppFlow.click(home.requireView().findViewById(R.id.nav_more))
        AppFlow.idleUntil { home.childFragmentManager.findFragmentByTag(screens.MoreScreen.instance.tag()) != null }
        val settings = home.childFragmentManager.findFragmentByTag(screens.MoreScreen.instance.tag()) as SettingsFragment
        AppFlow.idleUntil { value(settings, "Daily limit") != null }

        AppFlow.click(row(settings, "Daily limit")!!)
        val sheet = activity.supportFragmentManager.findFragmentByTag("SetLimitsScreen") as SetLimitsDialog
        // The prefix is set only once the sheet's binding exists and its currency has loaded.
        AppFlow.idleUntil { sheet.viewBinding?.tilLimit?.prefixText != null }
        assertEquals("USD", sheet.binding.tilLimit.prefixText.toString())
        // An empty limit can't be saved (a click on Save stores nothing); digits past the cent are cut.
        assertFalse(sheet.binding.btnSave.isEnabled)
        AppFlow.click(sheet.binding.btnSave)
        // Nothing is stored, and the sheet stays open after the click on the disabled Save.
        assertEquals(listOf(null, true), listOf(storedLimit(), sheet.isAdded))
        sheet.binding.etLimit.setText("200.459")
        assertEquals("200.45", sheet.binding.etLimit.text.toString())
        AppFlow.click(sheet.binding.btnSave)

        // The row reflects the saved limit only asynchronously, so the test waits for it before
        // asserting.
        AppFlow.idleUntil { value(settings, "Daily limit") == "200.45 USD" }
        assertEquals("200.45 USD", value(settings, "Daily limit"))
        assertEquals(null, activity.supportFragmentManager.findFragmentByTag("SetLimitsScreen"))

        // 0.008 BTC at 30,000 USD (its price, stored under the wallet's id as the app stores prices) is 240 USD: the
        // balance covers it, the limit does not.
        val btc = BitcoinWallet(
            1, addresses.AddressType.values().first(), 8, "Bitcoin", "BTC", BigInteger.ZERO,
            BigInteger.valueOf(1_000_000), 0, 0L, 0, 0, "", "btc-1", "bitcoin"
        )
        btc.address = "bc1qar0srrr7xfkvy5l643lydnw9re59gtzzwf5mdq"
        testing.StoredAssets.credential(emptyList()) // the owner of the wallets rows
        App.appComponent.walletEntityDaoProvider.get().insert(btc).blockingAwait()
        transaction.StoredData.database.cardanoCoinExchangeRateDao()
            .insert(CoinUsdRate(btc.walletId(), BigDecimal("30000"), 0L)).subscribeOn(Schedulers.newThread()).blockingAwait()
        val send = SendRepository()
        // Blocks until observeWallets emits a list holding btc-1, then takes that single wallet.
        send.wallet.accept(App.appComponent.walletRepositoryProvider.get().observeWallets()
            .map { list -> list.filter { it.id == "btc-1" } }.filter { it.isNotEmpty() }.blockingFirst().single())
        // The balance of 1,000,000 sat is 0.01 BTC, which covers the 0.008 BTC amount plus the
        // 0.0001 BTC fee. Only the limit can refuse the send.
        send.selectFee(Fee.Level.Entry(2, app.units.FeeUnit.REGULAR, BigDecimal("0.0001"), "$", "USD", BigDecimal("30000")))
        send.address.accept("1BoatSLRHtKNngkdXEeobR76b53LETtpyT")
        send.amount.accept(BigDecimal("0.008"))
        // At 30,000 USD, 0.008 BTC is 240 USD, which is over the 200.45 USD limit. The flow
        // therefore ends as a Failure holding CancelledException.
        assertEquals(
            GetAllTxUseCase.Failure(listOf(WalletException.CancelledException)),
            App.appComponent.sendFlowBuilder(send).buildSendFlow(false).subscribeOn(Schedulers.newThread()).blockingGet()
        )
    }

    @Test
    fun aLimitTypedInAnotherCurrencyIsKeptInDollars() {
        App.appComponent.fiatCurrencyGatewayProvider.get().selectFiatCurrency("EUR").blockingAwait()
        val sheet = ScreenHost.show(SetLimitsDialog())
        ScreenHost.idleUntil { sheet.binding.tilLimit.prefixText == "EUR" }

        sheet.binding.etLimit.setText("92")
        sheet.binding.btnSave.performClick()
        ScreenHost.idleUntil { storedLimit() != null }

        // 92 typed in EUR is kept as 100.00 USD, with two decimals.
        assertEquals(BigDecimal("100.00"), storedLimit()!!.amount)
    }

    /**
     * Takes the profile state's first emission. The value is null until a limit is saved.
     */
    @Suppress("UNCHECKED_CAST")
    private fun storedLimit(): DailyLimit? =
        (App.appComponent.profileRepositoryProvider.get().getState().blockingFirst() as EventWrapper<DailyLimit>).value

    /** The settings row titled [title], laid out as shown. */
    private fun row(settings: SettingsFragment, title: String): View? {
        // With no adapter the count is 0 and no row matches. Otherwise each position is laid out
        // and compared by its title text.
        val list = settings.binding.list
        return (0 until (list.adapter?.itemCount ?: 0)).map { ScreenHost.row(list, it) }
            .firstOrNull { it.findViewById<TextView>(R.id.settingsRowTitle).text == title }
    }

    /**
     * Gives null when no row has that title, which lets idleUntil poll for the row.
     */
    private fun value(settings: SettingsFragment, title: String): String? =
        row(settings, title)?.findViewById<TextView>(R.id.settingsRowValue)?.text?.toString()
}
