package walletslist

import app.ui.binding2.RecyclerBinding
import app.wallet.bitcoin.BitcoinWallet
import app.wallets.WalletsFragment
import fragmentargs.withArguments
import io.noone.androidwallet.App
import io.reactivex.rxjava3.schedulers.Schedulers
import messages.MainMessage
import messages.SettingsMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import rename.RenameWalletFragment
import testing.ScreenHost
import walletdetails.WalletDetailsFragment
import java.math.BigInteger

/** Job 5: the wallets list opens a wallet's details, which open renaming it; the new name is stored. */
@RunWith(RobolectricTestRunner::class)
class WalletsListFragmentTest {

    @Test
    fun aListedWalletIsOpenedAndRenamed() {
        val component = App.appComponent
        val btc = BitcoinWallet(
            1, addresses.AddressType.values().first(), 8, "Bitcoin", "BTC", BigInteger.ZERO,
            BigInteger.valueOf(1_000_000), 0, 0L, 0, 0, "", "btc-1", "bitcoin"
        )
        btc.address = "bc1qar0srrr7xfkvy5l643lydnw9re59gtzzwf5mdq"
        component.walletEntityDaoProvider.get().insert(btc).blockingAwait()

        val list = ScreenHost.show(WalletsFragment())
        val rows = (list.binding as RecyclerBinding).recyclerView
        ScreenHost.idleUntil { rows.adapter!!.itemCount == 1 }
        val row = ScreenHost.row(rows, 0)
        assertEquals("Bitcoin", (row.findViewById<android.widget.TextView>(io.noone.androidwallet.R.id.title)).text.toString())
        row.performClick()
        ScreenHost.idle()
        assertEquals(listOf(SettingsMessage.OpenWalletDetails("btc-1")), ScreenHost.messages(list))

        val details = ScreenHost.show(WalletDetailsFragment().withArguments("walletId" to "btc-1"))
        ScreenHost.idleUntil { details.binding.walletDetailsName.text.isNotEmpty() }
        assertEquals("Bitcoin", details.binding.walletDetailsName.text.toString())
        assertEquals(btc.address, details.binding.walletDetailsAddress.text.toString())
        assertEquals("0.01 BTC", details.binding.walletDetailsBalance.text.toString())
        details.binding.walletDetailsRename.performClick()
        ScreenHost.idle()
        assertEquals(listOf(SettingsMessage.OpenRenameWallet("btc-1")), ScreenHost.messages(details))

        val rename = ScreenHost.show(RenameWalletFragment.newInstance("btc-1"))
        ScreenHost.idleUntil { rename.binding.renameInput.text.isNotEmpty() }
        assertEquals("Bitcoin", rename.binding.renameInput.text.toString())
        rename.binding.renameInput.setText("  ")
        ScreenHost.idle()
        assertEquals(false, rename.binding.renameSave.isEnabled)
        rename.binding.renameInput.setText("  Savings ")
        rename.binding.renameSave.performClick()
        ScreenHost.idleUntil { ScreenHost.messages(rename).isNotEmpty() }

        assertEquals(listOf(MainMessage.Back), ScreenHost.messages(rename))
        val stored = component.walletRepositoryProvider.get().observeWallets()
            .subscribeOn(Schedulers.io()).blockingFirst().single { it.id == "btc-1" }
        assertEquals("Savings", stored.name)
    }
}
