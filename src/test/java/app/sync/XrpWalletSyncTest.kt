/*
 * Tests that the sync started by finishing onboarding takes the stored XRP wallet's balance from
 * the proxied account answer. setUp stores one wallet holding 25 XRP with sync time 1,000. The
 * test scripts the proxy and waits for a newer sync time. It then checks the new balance and the
 * unchanged address, and checks that exactly one XRP proxy request was made, with the address as a
 * query parameter.
 */
package app.sync

import app.wallet7.RippleWallet
import io.noone.androidwallet.App
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.AppFlow
import testing.ApiServer
import java.math.BigDecimal
import java.math.BigInteger

/** Background sync: showing Home syncs the stored XRP wallet, whose balance becomes what the server's XRP proxy answers. */
@RunWith(RobolectricTestRunner::class)
class XrpWalletSyncTest {

    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        AppFlow.freshInstall()
        server = ApiServer()
        // An XRP wallet holding 25 XRP, last synced at 1,000.
        val xrp = RippleWallet(
            BigInteger.valueOf(25_000_000), "XRP", "XRP", "", "", BigDecimal.ZERO, BigDecimal.ZERO, 6, 0, 1_000L, "", "", "xrp-1", null, null
        ).apply { address = XRP_ADDRESS }
        testing.StoredAssets.credential(emptyList()) // the owner of the wallets rows
        App.appComponent.walletEntityDaoProvider.get().insert(xrp).blockingAwait()
    }

    @After
    fun tearDown() {
        server.close()
        AppFlow.uninstall()
    }

    private fun stored(): RippleWallet = AppFlow.storedWallet()

    @Test
    fun showingHomeStoresTheBalanceTheXrpProxyAnswered() {
        // The balance string "31500000" is 31.5 XRP at the wallet's 6 decimals.
        server.answer("GET /proxy/xrp/account", """{"balance":"31500000","sequence":7}""")
        AppFlow.finishOnboarding("123456")
        // Waiting for lastSyncTime to pass 1,000 shows that the sync has written the row.
        AppFlow.idleUntil { stored().lastSyncTime > 1_000L }

        assertEquals(BigInteger.valueOf(31_500_000), stored().availableBalance)
        assertEquals(XRP_ADDRESS, stored().address)
        assertEquals(
            listOf("/proxy/xrp/account?address=$XRP_ADDRESS"),
            server.requests().map { it.path }.filter { it!!.startsWith("/proxy/xrp/") }
        )
    }

    private companion object {
        const val XRP_ADDRESS = "rHb9CJAWyB4rj91VRWn96DkukG4bwdtyTh"
    }
}
