package addtoken

import customtoken.CustomTokenFragment
import messages.MainMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.ScreenHost
import testing.StoredAssets

/** Job 7: a token of the assets table is searched for, its card opened, and adding it hands its asset to the wallet screen. */
@RunWith(RobolectricTestRunner::class)
class AddTokenFragmentTest {

    @Test
    fun aSearchedTokenIsOpenedAndAdded() {
        val credential = StoredAssets.credential()
        StoredAssets.add(credential, "ethereum", "Ethereum", "ETH", 18, "", "eth", "WALLET", 0)
        StoredAssets.add(credential, "usdt-eth", "Tether", "USDT", 6, "0xdac17f958d2ee523a2206206994597c13d831ec7", "eth", "TOKEN", 1, "ethereum")
        StoredAssets.add(credential, "link-eth", "Chainlink", "LINK", 18, "0x514910771af9ca656af840dff83e8264ecf986ca", "eth", "TOKEN", 2, "ethereum")

        val screen = ScreenHost.show(AddTokenFragment())
        val list = screen.binding.addTokenList
        ScreenHost.idleUntil { list.adapter!!.itemCount == 2 }
        screen.binding.addTokenSearch.setText("usdt")
        ScreenHost.idleUntil { list.adapter!!.itemCount == 1 }
        ScreenHost.row(list, 0).performClick()
        ScreenHost.idle()

        val open = ScreenHost.messages(screen).single() as MainMessage.OpenAddCustomToken
        assertEquals("Tether", open.name)
        assertEquals("0xdac17f958d2ee523a2206206994597c13d831ec7", open.contractAddress)
        assertEquals(6, open.decimalCount)

        val card = ScreenHost.show(
            CustomTokenFragment.newInstance(open.name, open.contractAddress, open.coinPrefix, open.coinColor, open.decimalCount)
        )
        assertEquals("ETH", card.binding.customTokenNetwork.text.toString())
        card.binding.customTokenAdd.performClick()
        ScreenHost.idleUntil { ScreenHost.messages(card).isNotEmpty() }

        val added = ScreenHost.messages(card).single() as MainMessage.AssetSelected
        assertEquals(MainMessage.Target.WALLET, added.target)
        assertEquals("usdt-eth", added.asset.id)
    }
}
