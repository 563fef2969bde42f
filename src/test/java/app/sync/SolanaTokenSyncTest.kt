/*
 * Robolectric tests of how the background sync stores an SPL token's balance. Setup stores a SOL
 * wallet and a USDC token whose parentWalletId points at it, both last synced at 1,000. Each test
 * answers the proxy, finishes onboarding to reach Home, and waits until the token's lastSyncTime
 * passes 1,000 before reading its stored balance. The first test also checks that token balances
 * are requested once, by the SOL wallet's address.
 */
package app.sync

import app.solana.SolanaWallet
import app.wallet9.SolanaToken
import io.noone.androidwallet.App
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.AppFlow
import testing.ApiServer
import java.math.BigInteger

/** Background sync: showing Home syncs the stored SPL token, whose balance becomes what the proxy answers for its SOL account. */
@RunWith(RobolectricTestRunner::class)
class SolanaTokenSyncTest {

    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        // The install is reset before the server starts and before any rows are stored, so each
        // test starts with only these two wallets.
        AppFlow.freshInstall()
        server = ApiServer()
        // The SOL wallet and a USDC token it holds (6 decimals), with 1 USDC, last synced at 1,000.
        val sol = SolanaWallet("Solana", "SOL", 9, "sol-1", "", lastSyncTime = 1_000L, availableBalance = BigInteger.TEN.pow(9))
            .apply { address = SOL_ADDRESS }
        // Links to the SOL wallet through parentWalletId "sol-1"; its contractAddress is the mint
        // that is looked up in the tokens answer.
        val usdc = SolanaToken(
            name = "USD Coin", shortName = "USDC", assetId = "usdc-sol", decimals = 6, sorting = 0, lastSyncTime = 1_000L,
            lightIconUrl = "", darkIconUrl = "", additionalIcons = null, assetAppearance = null,
            availableBalance = BigInteger.valueOf(1_000_000), parentWalletId = "sol-1", contractAddress = USDC_MINT
        )
        val dao = App.appComponent.walletEntityDaoProvider.get()
        testing.StoredAssets.credential(emptyList()) // the owner of the wallets rows
        dao.insert(sol).andThen(dao.insert(usdc)).blockingAwait()
    }

    @After
    fun tearDown() {
        server.close()
        AppFlow.uninstall()
    }

    /**
     * The type is inferred from the return type, so storedWallet returns the single stored
     * SolanaToken.
     */
    private fun storedToken(): SolanaToken = AppFlow.storedWallet()

    @Test
    fun showingHomeStoresTheTokenBalanceOfItsMintsAccount() {
        server.answer("GET /proxy/sol/account", """{"balance":1000000000}""")
        // The answer is keyed by mint and its balances are in whole units: USDC's 12.5 at 6
        // decimals is stored as 12,500,000, and the other mint's entry must be ignored.
        server.answer("GET /proxy/sol/tokens", """{
            "$OTHER_MINT":{"mint":"$OTHER_MINT","ata":"ata-2","balance":7,"tokenData":{"mint":"$OTHER_MINT","decimals":9}},
            "$USDC_MINT":{"mint":"$USDC_MINT","ata":"ata-1","balance":12.5,"tokenData":{"mint":"$USDC_MINT","decimals":6}}}""")
        AppFlow.finishOnboarding("123456")
        // The lastSyncTime of 1,000 set in setup is the baseline; waiting for it to rise shows
        // that the sync stored this token.
        AppFlow.idleUntil { storedToken().lastSyncTime > 1_000L }

        assertEquals(BigInteger.valueOf(12_500_000), storedToken().availableBalance)
        // Only one tokens request is made, with the SOL wallet's address as accountHash, not the
        // token's mint.
        assertEquals(listOf("/proxy/sol/tokens?accountHash=$SOL_ADDRESS"),
            server.requests().map { it.path }.filter { it!!.startsWith("/proxy/sol/tokens") })
    }

    @Test
    fun aTokenWithoutAnAccountHoldsNone() {
        // An empty map has no entry for USDC's mint; the sync still completes and stores a zero
        // balance in place of the 1,000,000 set in setup.
        server.answer("GET /proxy/sol/tokens", "{}")
        AppFlow.finishOnboarding("123456")
        AppFlow.idleUntil { storedToken().lastSyncTime > 1_000L }

        assertEquals(BigInteger.ZERO, storedToken().availableBalance)
    }

    private companion object {
        const val SOL_ADDRESS = "HAgk14JpMQLgt6rVgv7cBQFJWFto5Dqxi472uT3DKpqk"
        const val USDC_MINT = "EPjFWdd5AufqSSqeM2qrxdo9eBj7Ew1hvfabWVzCjTq6"
        const val OTHER_MINT = "Es9vMFrzaCERmJfrF3H8xD2pHk2nyJ6rKhBrTZ9uB9rB"
    }
}
