package app.sync

import app.evm.EvmDataGateway
import app.evm.EvmRawRpcCall
import app.wallet.storage.EvmBlockRecord
import app.wallet.storage.EvmErc20Token
import androidx.room.RoomDatabase
import status.TransactionStatus
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.rx3.await
import org.web3j.utils.Numeric
import wallet.repository.WalletEntityDao
import java.util.concurrent.atomic.AtomicLong

/**
 * Syncs an EVM chain's coin wallet (the native balance step of [SyncEvmWalletUseCase]): the
 * account's balance at the chain's latest block is read from its node through the server's proxy
 * (eth_getBalance) and stored as the wallet's balance, with the time of the sync. A call that
 * fails, or that the node answers with no result, stores nothing. An ERC-20 token of the chain is
 * synced the same way from its contract's balanceOf (eth_call). The account's sends stored as pending (the
 * send stores them) that the node has mined since are marked sent, or failed, from their receipts
 * (eth_getTransactionReceipt).
 */
class SyncEvmNativeBalanceUseCase(
    private val gateway: EvmDataGateway,
    private val wallets: WalletEntityDao,
    private val database: RoomDatabase
) {

    private val requestIds = AtomicLong()

    suspend operator fun invoke(wallet: EvmBlockRecord) {
        val params = JsonArray().apply { add(wallet.address); add("latest") }.toString()
        val result = coroutineScope { EvmRawRpcCall(params, wallet.chainId, "eth_getBalance", gateway, requestIds.incrementAndGet())(this) }
        check(result.isNotEmpty()) { "The node answered eth_getBalance with no result" }
        val balance = Numeric.decodeQuantity(JsonParser.parseString(result).asString)
        wallets.insert(wallet.copy(availableBalance = balance, lastSyncTime = System.currentTimeMillis())).await()
        confirmMined(wallet.address, wallet.chainId)
    }

    /** Marks the sends of [address] on [chainId] still stored as pending that have a receipt: sent, or failed (status 0). */
    private suspend fun confirmMined(address: String, chainId: Long) = PENDING_TABLES.forEach { table ->
        val hashes = database.query(
            "SELECT transaction_hash FROM $table WHERE address_from = ? COLLATE NOCASE AND chain_id = ? AND tx_type = ?",
            arrayOf(address, chainId, TransactionStatus.SEND_PENDING.code)
        ).use { cursor -> List(cursor.count) { cursor.moveToNext(); cursor.getString(0) } }
        for (hash in hashes) {
            val params = JsonArray().apply { add(hash) }.toString()
            val result = coroutineScope { EvmRawRpcCall(params, chainId, "eth_getTransactionReceipt", gateway, requestIds.incrementAndGet())(this) }
            val receipt = result.takeIf { it.isNotEmpty() }?.let { JsonParser.parseString(it) }?.takeIf { it.isJsonObject }?.asJsonObject ?: continue
            val status = if (receipt.get("status")?.asString == "0x0") TransactionStatus.FAILED else TransactionStatus.SEND
            database.runInTransaction {
                database.compileStatement("UPDATE $table SET tx_type = ?, confirmations = '1' WHERE transaction_hash = ?").use {
                    it.bindLong(1, status.code.toLong())
                    it.bindString(2, hash)
                    it.executeUpdateDelete()
                }
            }
        }
    }

    /** Syncs the ERC-20 [token] of the account [owner]: its contract's balanceOf(owner) at the latest block, stored. */
    suspend operator fun invoke(token: EvmErc20Token, owner: String) {
        val call = JsonObject().apply {
            addProperty("to", token.contractAddress)
            addProperty("data", BALANCE_OF + Numeric.toHexStringNoPrefixZeroPadded(Numeric.toBigInt(owner), 64))
        }
        val params = JsonArray().apply { add(call); add("latest") }.toString()
        val result = coroutineScope { EvmRawRpcCall(params, token.chainId, "eth_call", gateway, requestIds.incrementAndGet())(this) }
        val word = if (result.isEmpty()) "" else Numeric.cleanHexPrefix(JsonParser.parseString(result).asString)
        check(word.isNotEmpty()) { "The node answered balanceOf of ${token.shortName} with no value" }
        wallets.insert(
            EvmErc20Token(
                token.credentialId, token.contractAddress, java.math.BigInteger(word, 16), token.decimals, token.name,
                token.shortName, token.sorting, token.alias, System.currentTimeMillis(), token.lightIconUrl,
                token.darkIconUrl, token.assetId, token.walletId, token.chainId, token.parentWalletId, token.fiatName,
                token.fiatSymbol, token.fiatPrice, token.growth, token.additionalIcons, token.assetAppearance
            ).also { it.address = token.address }
        ).await()
    }

    private companion object {
        /** The selector of balanceOf(address). */
        const val BALANCE_OF = "0x70a08231"

        /** The tables the send stores an EVM account's pending coin and token transfers in. */
        val PENDING_TABLES = listOf("evm_transactions", "evm_token_transactions")
    }
}
