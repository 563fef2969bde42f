package app.sync

import app.evm.EvmDataGateway
import app.evm.EvmRawRpcCall
import app.wallet.storage.EvmBlockRecord
import com.google.gson.JsonArray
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
 * fails, or that the node answers with no result, stores nothing.
 */
class SyncEvmNativeBalanceUseCase(
    private val gateway: EvmDataGateway,
    private val wallets: WalletEntityDao
) {

    private val requestIds = AtomicLong()

    suspend operator fun invoke(wallet: EvmBlockRecord) {
        val params = JsonArray().apply { add(wallet.address); add("latest") }.toString()
        val result = coroutineScope { EvmRawRpcCall(params, wallet.chainId, "eth_getBalance", gateway, requestIds.incrementAndGet())(this) }
        check(result.isNotEmpty()) { "The node answered eth_getBalance with no result" }
        val balance = Numeric.decodeQuantity(JsonParser.parseString(result).asString)
        wallets.insert(wallet.copy(availableBalance = balance, lastSyncTime = System.currentTimeMillis())).await()
    }
}
