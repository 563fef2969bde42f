/*
 * Onboards a fresh install and walks the user path to add a token: the Home feed's Ethereum row,
 * the wallet screen, the asset's options row, Add token, a search, and the token card's add
 * button. It then checks that three places agree. The Add token list no longer offers the token,
 * the stored Trc20Token hangs under the stored Tron account with its address, and the Home feed
 * lists its asset id.
 */
package addtoken

import app.bottomnav.MainFragment
import app.assetdetail.AssetFragment
import app.home.ui.MainFeedFragment
import app.ui.binding2.RecyclerBinding
import app.wallet.ui2.WalletFragment
import assetoptions.AssetOptionsDialog
import app.wallet.tron.Account
import app.wallet.tron.Trc20Token
import customtoken.CustomTokenFragment
import io.noone.androidwallet.App
import io.noone.androidwallet.R
import items.WalletItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.AppFlow
import testing.ScreenHost
import walletslist.WalletRowAdapter

/**
 * A new wallet starts with the server's coins; Home's Ethereum → Options → Add token offers the
 * server's tokens; Tether on Tron, searched for and added, gets its wallet under the Tron wallet, receiving on
 * its address, Add token offers it no more, and Home shows its row.
 */
@RunWith(RobolectricTestRunner::class)
class AddTokenFragmentTest {

    @Before
    fun setUp() = AppFlow.freshInstall()

    @After
    fun tearDown() = AppFlow.uninstall()

    @Test
    fun aTokenOfTheServersListIsAddedFromHomeAndShownThere() {
        val activity = AppFlow.onboard("123456").get()
        // Looks the wallet tab up anew on each call, after waiting for its view, so every read
        // uses the feed fragment Home currently holds.
        fun feed(): MainFeedFragment {
            val home = AppFlow.awaitScreen<MainFragment>(activity)
            AppFlow.idleUntil { home.childFragmentManager.findFragmentByTag(tabs.WalletTab.tag)?.view != null }
            return home.childFragmentManager.findFragmentByTag(tabs.WalletTab.tag) as MainFeedFragment
        }
        // Asset ids of the feed's wallet rows; rows without a wallet are skipped.
        fun held() = feed().getAdapter().currentList.filterIsInstance<WalletItem>().mapNotNull { it.wallet?.assetId }
        // Once trx shows, the new wallet's coins are listed, and at that point no usd-prefixed
        // token is held yet.
        AppFlow.idleUntil { "trx" in held() }
        assertEquals(emptyList<String>(), held().filter { it.startsWith("usd") })

        // Home's Ethereum row, its wallet screen's Ethereum row, the asset's Options, Add token.
        AppFlow.click(ScreenHost.row(feed().viewBinding.rvMainFeed, feed().getAdapter().currentList.indexOfFirst { it is WalletItem && it.ticker == "ETH" }))
        val wallet = AppFlow.awaitScreen<WalletFragment>(activity).viewBinding as RecyclerBinding
        AppFlow.idleUntil { (wallet.recyclerView.adapter?.itemCount ?: 0) > 0 }
        AppFlow.click(ScreenHost.row(wallet.recyclerView, 0))
        val asset = AppFlow.awaitScreen<AssetFragment>(activity).binding!!.recyclerView
        // Row 4 is the options row, so the list must hold more than four items before it is
        // tapped.
        AppFlow.idleUntil { (asset.adapter?.itemCount ?: 0) > 4 }
        AppFlow.click(ScreenHost.row(asset, 4))
        AppFlow.click((activity.supportFragmentManager.findFragmentByTag(AssetOptionsDialog::class.java.name) as AssetOptionsDialog).binding.assetOptionsAddToken)
        fun offered(): List<String> {
            val adapter = AppFlow.awaitScreen<AddTokenFragment>(activity).binding.addTokenList.adapter as WalletRowAdapter
            return adapter.currentList.map { it.id }
        }
        AppFlow.idleUntil { offered().size == 3 }
        assertEquals(listOf("usdt_erc20", "usdt_trc20", "usdc_spl"), offered())
        val screen = AppFlow.awaitScreen<AddTokenFragment>(activity)
        // The search keeps the two Tether tokens and drops usdc_spl.
        screen.binding.addTokenSearch.setText("tether")
        AppFlow.idleUntil { offered().size == 2 }
        AppFlow.click(ScreenHost.row(screen.binding.addTokenList, offered().indexOf("usdt_trc20")))
        // The token card opens in the persistent sheet container, not as a screen.
        AppFlow.idleUntil { activity.supportFragmentManager.findFragmentById(R.id.persistentWalletsFragment) is CustomTokenFragment }
        val card = activity.supportFragmentManager.findFragmentById(R.id.persistentWalletsFragment) as CustomTokenFragment
        AppFlow.click(card.binding.customTokenAdd)
        // Added, it is offered no more.
        AppFlow.idleUntil { offered() == listOf("usdt_erc20") }
        // The search text stays, so only the Ethereum Tether remains on offer.
        assertEquals(listOf("usdt_erc20"), offered())

        fun stored() = App.appComponent.walletRepositoryProvider.get().observeWallets().blockingFirst()
        AppFlow.idleUntil { stored().any { it is Trc20Token } }
        // single fails if the add stored none or more than one.
        val token = stored().filterIsInstance<Trc20Token>().single()
        val tron = AppFlow.storedWallet<Account>()
        assertEquals(listOf("usdt_trc20", tron.walletId, tron.address), listOf(token.assetId, token.parentWalletId, token.address))
        // Backs out screen by screen to Home, idling after each step so the fragment transaction
        // finishes before the next check.
        while (AppFlow.screen(activity) !is MainFragment) {
            activity.onBackPressed()
            ScreenHost.idle()
        }
        AppFlow.idleUntil { "usdt_trc20" in held() }
        assertEquals(listOf("usdt_trc20"), held().filter { it.startsWith("usd") })
    }
}
