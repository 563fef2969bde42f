package addtoken

import app.wallet.storage.EvmBlockRecord
import app.wallet.storage.EvmErc20Token
import app.wallet.overview.WalletViewModel2
import app.wallet.ui2.WalletFragment
import customtoken.CustomTokenFragment
import io.noone.androidwallet.App
import io.noone.androidwallet.R
import messages.MainMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.AppFlow
import testing.ScreenHost
import testing.StoredAssets

/**
 * Job 7: on the new wallet's Ethereum wallet screen, a token of the assets table is searched for and
 * added; its wallet is made under the Ethereum wallet, receiving on its address, and the wallet
 * screen shows it.
 */
@RunWith(RobolectricTestRunner::class)
class AddTokenFragmentTest {

    @Before
    fun setUp() = AppFlow.freshInstall()

    @After
    fun tearDown() = AppFlow.uninstall()

    @Test
    fun aSearchedTokenIsAddedAndShownOnTheWalletScreen() {
        val activity = AppFlow.onboard("123456").get()
        val eth = AppFlow.storedWallet<EvmBlockRecord>("eth")
        // Two tokens the new wallet holds none of (it holds the server's USDT already).
        StoredAssets.add(eth.recordId.toInt(), "dai-eth", "Dai", "DAI", 18, "0x6b175474e89094c44da98b954eedeac495271d0f", "eth", "TOKEN", 20, "eth")
        StoredAssets.add(eth.recordId.toInt(), "link-eth", "Chainlink", "LINK", 18, "0x514910771af9ca656af840dff83e8264ecf986ca", "eth", "TOKEN", 21, "eth")
        activity.handleNavigationMessage(MainMessage.OpenWallet(eth.walletId))
        val wallet = AppFlow.awaitScreen<WalletFragment>(activity)

        activity.handleNavigationMessage(MainMessage.OpenAddToken)
        val screen = AppFlow.awaitScreen<AddTokenFragment>(activity)
        val list = screen.binding.addTokenList
        AppFlow.idleUntil { list.adapter!!.itemCount == 2 }
        screen.binding.addTokenSearch.setText("link")
        AppFlow.idleUntil { list.adapter!!.itemCount == 1 }
        AppFlow.click(ScreenHost.row(list, 0))
        AppFlow.idleUntil { activity.supportFragmentManager.findFragmentById(R.id.persistentWalletsFragment) is CustomTokenFragment }
        val card = activity.supportFragmentManager.findFragmentById(R.id.persistentWalletsFragment) as CustomTokenFragment
        assertEquals("ETH", card.binding.customTokenNetwork.text.toString())
        AppFlow.click(card.binding.customTokenAdd)

        val viewModel = wallet.screenPresenter as WalletViewModel2
        val added = { viewModel.assetsState.value.orEmpty().filterIsInstance<EvmErc20Token>().singleOrNull { it.assetId == "link-eth" } }
        AppFlow.idleUntil { added() != null }
        val token = added()!!
        assertEquals(listOf("link-eth", "0x514910771af9ca656af840dff83e8264ecf986ca", eth.walletId, eth.address),
            listOf(token.assetId, token.contractAddress, token.parentWalletId, token.address))
    }
}
