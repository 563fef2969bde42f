package sheet

import android.widget.TextView
import app.wallet.bitcoin.BitcoinWallet
import io.noone.androidwallet.App
import io.noone.androidwallet.R
import messages.MainMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.ScreenHost
import testing.StoredAssets
import java.math.BigInteger

/**
 * Job 5: the wallets sheet lists the user's wallets, then the coins they hold no wallet for (not
 * tokens); a pick goes to the wallet screen.
 */
@RunWith(RobolectricTestRunner::class)
class WalletsSheetFragmentTest {

    @Test
    fun walletsThenCoinsWithoutAWalletArePicked() {
        val credential = StoredAssets.credential()
        StoredAssets.add(credential, "bitcoin", "Bitcoin", "BTC", 8, "", "btc", "WALLET", 0)
        StoredAssets.add(credential, "ethereum", "Ethereum", "ETH", 18, "", "eth", "WALLET", 1)
        StoredAssets.add(credential, "usdt-eth", "Tether", "USDT", 6, "0xdac17f958d2ee523a2206206994597c13d831ec7", "eth", "TOKEN", 2, "ethereum")
        val btc = BitcoinWallet(
            credential, addresses.AddressType.values().first(), 8, "Savings", "BTC", BigInteger.ZERO,
            BigInteger.valueOf(1_000_000), 0, 0L, 0, 0, "", StoredAssets.coinWalletId(), "bitcoin"
        )
        App.appComponent.walletEntityDaoProvider.get().insert(btc).blockingAwait()

        val sheet = ScreenHost.show(WalletsSheetFragment())
        val list = sheet.binding.sheetList
        ScreenHost.idleUntil { list.adapter!!.itemCount == 2 }
        assertEquals("Savings", ScreenHost.row(list, 0).findViewById<TextView>(R.id.title).text.toString())
        assertEquals("Ethereum", ScreenHost.row(list, 1).findViewById<TextView>(R.id.title).text.toString())

        ScreenHost.row(list, 1).performClick()
        ScreenHost.row(list, 0).performClick()
        ScreenHost.idle()

        val (asset, wallet) = ScreenHost.messages(sheet)
        assertEquals(MainMessage.Target.WALLET, (asset as MainMessage.AssetSelected).target)
        assertEquals("ethereum", asset.asset.id)
        assertEquals(StoredAssets.coinWalletId(), (wallet as MainMessage.WalletSelected).wallet.id)
    }
}
