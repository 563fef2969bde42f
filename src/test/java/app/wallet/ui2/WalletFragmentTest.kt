package app.wallet.ui2

import android.widget.TextView
import app.ui.binding2.RecyclerBinding
import app.wallet.storage.EvmBlockRecord
import app.wallet.storage.EvmErc20Token
import io.noone.androidwallet.App
import io.noone.androidwallet.R
import messages.MainMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.AppFlow
import testing.ScreenHost
import testing.StoredAssets
import java.math.BigInteger

/** The wallet screen (on WalletViewModel2): the wallet's name, and its assets, the wallet then the tokens on its chain. */
@RunWith(RobolectricTestRunner::class)
class WalletFragmentTest {

    @After
    fun tearDown() = AppFlow.uninstall()

    @Test
    fun theWalletScreenListsTheWalletsAssets() {
        AppFlow.freshInstall()
        val credential = StoredAssets.credential().toLong()
        val eth = EvmBlockRecord(credential, "0x1", BigInteger.TEN.pow(18), 18, "0", "Ethereum", "ETH", "", 0, 0L, "eth-1", "ethereum", 1L, "ethereum", "ETH")
        val usdt = EvmErc20Token(credential, "0x2", BigInteger.valueOf(12_500_000), 6, "Tether", "USDT", 1, "", 0L, "", "", "tether", "usdt-1", 1L, "eth-1")
        val wallets = App.appComponent.walletEntityDaoProvider.get()
        wallets.insert(eth).andThen(wallets.insert(usdt)).blockingAwait()
        val activity = AppFlow.launch().get()

        activity.handleNavigationMessage(MainMessage.OpenWallet("eth-1"))
        val binding = AppFlow.awaitScreen<WalletFragment>(activity).viewBinding as RecyclerBinding
        AppFlow.idleUntil { binding.recyclerView.adapter!!.itemCount == 2 }
        val rows = (0 until 2).map { ScreenHost.row(binding.recyclerView, it) }
        assertEquals("Ethereum", binding.title.text.toString())
        assertEquals(listOf("Ethereum", "Tether"), rows.map { it.findViewById<TextView>(R.id.title).text.toString() })
        assertEquals(listOf("1 ETH", "12.5 USDT"), rows.map { it.findViewById<TextView>(R.id.balance).text.toString() })
    }
}
