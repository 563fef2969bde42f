package app.assetdetail

import android.view.View
import android.widget.TextView
import app.wallet.bitcoin.BitcoinWallet
import assetinfo.AssetInfoDialog
import assetoptions.AssetOptionsDialog
import fragmentargs.withArguments
import io.noone.androidwallet.App
import io.noone.androidwallet.R
import messages.MainMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.ScreenHost
import testing.StoredAssets
import java.math.BigInteger

/**
 * Job 6: the asset screen shows the asset and its wallet's balance; its info row opens the asset's
 * info, which its close button closes; the options of a coin offer adding a token.
 */
@RunWith(RobolectricTestRunner::class)
class AssetFragmentTest {

    @Test
    fun anAssetShowsItsBalanceInfoAndOptions() {
        val credential = StoredAssets.credential()
        StoredAssets.add(credential, "bitcoin", "Bitcoin", "BTC", 8, "", "btc", "WALLET", 0)
        val btc = BitcoinWallet(
            credential, addresses.AddressType.values().first(), 8, "Bitcoin", "BTC", BigInteger.ZERO,
            BigInteger.valueOf(1_000_000), 0, 0L, 0, 0, "", StoredAssets.coinWalletId(), "bitcoin"
        )
        btc.address = "bc1qar0srrr7xfkvy5l643lydnw9re59gtzzwf5mdq"
        App.appComponent.walletEntityDaoProvider.get().insert(btc).blockingAwait()

        val screen = ScreenHost.show(AssetFragment().withArguments("assetId" to "bitcoin"))
        val list = screen.binding!!.recyclerView
        ScreenHost.idleUntil { (list.adapter?.itemCount ?: 0) == 5 }
        fun text(row: View, id: Int) = row.findViewById<TextView>(id).text.toString()
        assertEquals("Bitcoin", text(ScreenHost.row(list, 0), R.id.asset_row_title))
        assertEquals("0.01 BTC", text(ScreenHost.row(list, 1), R.id.asset_row_title))

        ScreenHost.row(list, 0).performClick()
        ScreenHost.idle()
        val info = ScreenHost.messages(screen).single() as MainMessage.ShowAssetInfo
        assertEquals("bitcoin", info.asset.id)

        val dialog = AssetInfoDialog().withArguments("asset_data" to info.asset)
        dialog.isCancelable = false
        dialog.show(screen.requireActivity().supportFragmentManager, "info")
        ScreenHost.idle()
        assertEquals("Bitcoin", dialog.binding.assetInfoName.text.toString())
        assertEquals("BTC", dialog.binding.assetInfoTicker.text.toString())
        assertEquals(View.GONE, dialog.binding.assetInfoContract.visibility)
        dialog.binding.assetInfoClose.performClick()
        ScreenHost.idle()
        assertTrue(dialog.isRemoving || !dialog.isAdded)

        val options = AssetOptionsDialog.newInstance(info.asset)
        options.show(screen.requireActivity().supportFragmentManager, "options")
        ScreenHost.idle()
        assertEquals(View.VISIBLE, options.binding.assetOptionsAddToken.visibility)
        assertEquals(View.GONE, options.binding.assetOptionsTron.visibility)
        options.binding.assetOptionsAddToken.performClick()
        ScreenHost.idle()
        assertEquals(MainMessage.OpenAddToken, ScreenHost.messages(screen).last())
        assertTrue(options.isRemoving || !options.isAdded)
    }
}
