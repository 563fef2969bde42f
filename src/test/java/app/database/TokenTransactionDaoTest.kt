/*
 * Seeds the app database with two EVM chains (1 and 56), one USDT token on each, and four token
 * transactions, then checks the DAO's hash query and its delete-by-chain. Each test must call
 * storeWallets first. It writes the wallets, evm_wallets and token rows before the transactions
 * that point at them. Every DAO call runs inside OffMain.run, and the hash helper waits at most
 * ten seconds for the first list the query's Flow emits.
 */
package app.database

import app.wallet.model.PendingTransaction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.OffMain
import testing.StoredAssets
import java.math.BigInteger

/**
 * The app database's evm token-transaction DAO (the one the sync's DI factory hands out): the hashes it
 * knows are those of one chain and type, and clearing a chain drops only that chain's pending (type 11) rows.
 */
@RunWith(RobolectricTestRunner::class)
class TokenTransactionDaoTest {

    /**
     * Contract addresses that key the two token rows; a transaction's chain is derived from which
     * of them it names.
     */
    private val usdtEth = "0xdac17f958d2ee523a2206206994597c13d831ec7"
    private val usdtBsc = "0x55d398326f99059ff775485246999027b3197955"

    /**
     * The DAO is fetched from the stored database on each call, so it always reflects the database
     * as it is at that moment.
     */
    private fun dao() = transaction.StoredData.database.tokenTransactionDao()

    /** Stores a credential with an Ethereum (chain 1) and a BNB (chain 56) wallet, each holding USDT. */
    private fun storeWallets() {
        val credential = StoredAssets.credential()
        for (wallet in listOf("eth-1", "bnb-1", "usdt-eth", "usdt-bsc")) {
            // Asset id and wallet id are the same string here; the two native wallets and the two
            // token wallets all belong to the one credential.
            StoredAssets.exec("INSERT OR REPLACE INTO wallets (credential_id, asset_id, wallet_id) VALUES (?, ?, ?)", credential, wallet, wallet)
        }
        for ((wallet, chain) in listOf("eth-1" to 1, "bnb-1" to 56)) {
            StoredAssets.exec(
                "INSERT INTO evm_wallets (evm_wallets_id_credential, address, balance, decimals, block_height, name, short_name, " +
                    "alias, sorting, last_sync_time, wallet_id, evm_wallets_asset_id, chain_id) VALUES (?, '0x01', '0', 18, '0', ?, ?, '', 0, 0, ?, ?, ?)",
                credential, wallet, wallet, wallet, wallet, chain
            )
        }
        // Each triple gives the token, its chain and a pair: the token's own wallet first, then
        // the chain wallet it sits under, for example usdt-eth under eth-1 on chain 1.
        for ((token, chain, wallets) in listOf(Triple(usdtEth, 1, "usdt-eth" to "eth-1"), Triple(usdtBsc, 56, "usdt-bsc" to "bnb-1"))) {
            StoredAssets.exec(
                "INSERT INTO evm_erc20_tokens (id_credential, contract_address, balance, decimals, name, short_name, sorting, alias, " +
                    "last_sync_time, light_icon, dark_icon, token_asset_id, token_wallet_id, chain_id, wallet_id) " +
                    "VALUES (?, ?, '0', 6, 'Tether', 'USDT', 0, '', 0, '', '', ?, ?, ?, ?)",
                credential, token, wallets.first, wallets.first, chain, wallets.second
            )
        }
        // One type 0 and one type 11 row per token: 0xa1 and 0xb2 fall on chain 1, 0xc3 and 0xd4
        // on chain 56.
        val rows = listOf(Triple("0xa1", usdtEth, 0), Triple("0xb2", usdtEth, 11), Triple("0xc3", usdtBsc, 0), Triple("0xd4", usdtBsc, 11))
        val transactions = rows.map { (hash, token, type) ->
            val chain = if (token == usdtEth) 1L else 56L
            PendingTransaction(
                hash, credential, token, BigInteger.TEN, 6, "USDT", 1_000, "0x01", "0x02", BigInteger.ONE, "", BigInteger.ZERO,
                type, "", "", if (chain == 1L) "usdt-eth" else "usdt-bsc", "tether", chain
            )
        }
        // blockingAwait holds the test until the insert's Completable finishes, so the rows exist
        // before any query.
        OffMain.run { dao().insertTokenTransactions(ArrayList(transactions)).blockingAwait() }
    }

    /**
     * The query's return is cast to a Flow of string lists; the annotation silences the
     * unchecked-cast warning.
     */
    @Suppress("UNCHECKED_CAST")
    private fun hashes(type: Int, chain: Long?): Set<String> {
        var result: Set<String> = emptySet()
        OffMain.run {
            // first() takes only the Flow's first emission; withTimeout makes a silent Flow fail
            // the test after 10 s instead of hanging it.
            result = runBlocking { withTimeout(10_000) { (dao().getTransactionHashes(type, chain) as Flow<List<String>>).first() } }.toSet()
        }
        return result
    }

    @Test
    fun knownHashesAreThoseOfTheAskedChainAndType() {
        storeWallets()

        // 0xb2 is left out by its type and 0xc3 by its chain, leaving 0xa1.
        assertEquals(setOf("0xa1"), hashes(0, 1))
        assertEquals(setOf("0xd4"), hashes(11, 56))
        // A null chain lifts the chain filter, so type 0 rows from both chains come back.
        assertEquals(setOf("0xa1", "0xc3"), hashes(0, null))
    }

    @Test
    fun clearingAChainDropsOnlyItsPendingRows() {
        storeWallets()

        OffMain.run { dao().deleteByChain(1) }

        // The pending 0xb2 on chain 1 is gone, while chain 56's 0xd4 remains.
        assertEquals(setOf("0xd4"), hashes(11, null))
        // Chain 1's type 0 row 0xa1 survives the delete, so only pending rows were dropped.
        assertEquals(setOf("0xa1", "0xc3"), hashes(0, null))
    }
}
