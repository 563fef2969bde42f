package app.sync

import app.evm.EvmDataGateway
import app.evm.EvmRawRpcCall
import app.wallet.storage.EvmBlockRecord
import app.wallet.storage.EvmErc20Token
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
 * synced the same way from its contract's balanceOf (eth_call).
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
    }
}
