// Stands in for the Tron node behind the app's server (the code names no API of its own for it):
// the node's HTTP calls wallet/getaccount, wallet/getnowblock, wallet/getchainparameters, wallet/broadcasthex and
// wallet/triggerconstantcontract, reached under the server's proxy/trx/ path; the TRX wallet's sync
// stores the account's balance in the wallets table, a TRC-20 token's sync the balance its contract's
// balanceOf answers for the parent account; the other Tron calls stay with TronStandIn.
package chains

import app.wallets.WalletCache
import app.support.AddressCodec
import app.wallet.tron.Account
import app.wallet.tron.Trc20Token
import asset.Network
import com.google.gson.JsonObject
import kotlinx.coroutines.rx3.await
import lc.BlockInfo
import retrofit2.http.Body
import retrofit2.http.POST
import tron.TronGateway
import app.support.HexUtils
import wallet.Wallet
import wallet.repository.WalletEntityDao
import java.math.BigInteger
import java.nio.ByteBuffer
import org.web3j.utils.Numeric

interface TronNodeApi {
    /** The account of {"address": ..., "visible": true}: its "balance" in sun (left out when none; {} for an unknown account). */
    @POST("proxy/trx/wallet/getaccount")
    suspend fun getAccount(@Body body: JsonObject): JsonObject

    /** The latest block: its id (hex hash) and its header's number and timestamp. */
    @POST("proxy/trx/wallet/getnowblock")
    suspend fun getNowBlock(): JsonObject

    /** The network's parameters: {"chainParameter": [{"key": "getTransactionFee", "value": sun a byte of bandwidth}, ...]}. */
    @POST("proxy/trx/wallet/getchainparameters")
    suspend fun getChainParameters(): JsonObject

    /** Broadcasts {"transaction": signed hex}; answers {"result": true, "txid": ...} or a code and message. */
    @POST("proxy/trx/wallet/broadcasthex")
    suspend fun broadcastHex(@Body body: JsonObject): JsonObject

    /**
     * Runs a contract's view function without a transaction ({"owner_address", "contract_address",
     * "function_selector", "parameter": hex ABI words, "visible": true}); answers its "constant_result" (hex words).
     */
    @POST("proxy/trx/wallet/triggerconstantcontract")
    suspend fun triggerConstantContract(@Body body: JsonObject): JsonObject
}

class TronNodeStandIn(
    private val local: WalletCache,
    private val api: TronNodeApi,
    private val wallets: WalletEntityDao
) : TronGateway by TronStandIn(local) {

    override suspend fun process(wallet: Wallet) {
        if (wallet is Trc20Token) return syncTrc20Token(wallet, System.currentTimeMillis())
        if (wallet !is Account) throw nodeUnreachable(Network.TRX)
        val account = api.getAccount(JsonObject().apply { addProperty("address", wallet.address); addProperty("visible", true) })
        wallets.insert(synced(wallet, account.get("balance")?.asBigInteger ?: BigInteger.ZERO)).await()
    }

    /** [wallet] as it stands after a sync that found [balance] sun. */
    private fun synced(wallet: Account, balance: BigInteger) = Account(
        wallet.credentialId, wallet.blockHeight, balance, wallet.sorting, wallet.assetId, System.currentTimeMillis(),
        wallet.walletId, wallet.energyTotal, wallet.energyAvailable, wallet.netTotal, wallet.netAvailable,
        wallet.frozenForEnergy, wallet.frozenForNet, wallet.name, wallet.shortName, wallet.decimals, wallet.fiatName,
        wallet.fiatSymbol, wallet.fiatPrice, wallet.growth, wallet.lightIconUrl, wallet.darkIconUrl,
        wallet.additionalIcons, wallet.assetAppearance
    ).also {
        it.address = wallet.address
        it.description = wallet.description
    }

    override suspend fun syncTrc20Token(token: Trc20Token, syncTime: Long) {
        val owner = local.all().firstOrNull { it.id == token.parentWalletId } ?: fetchParent().first()
        // balanceOf(address): the ABI argument is the 20-byte account id, without the 0x41 prefix.
        val account = Numeric.toHexStringNoPrefixZeroPadded(BigInteger(1, AddressCodec.decodeBase58(owner.address).copyOfRange(1, 21)), 64)
        val answer = api.triggerConstantContract(JsonObject().apply {
            addProperty("owner_address", owner.address)
            addProperty("contract_address", token.contractAddress)
            addProperty("function_selector", "balanceOf(address)")
            addProperty("parameter", account)
            addProperty("visible", true)
        })
        val words = answer.getAsJsonArray("constant_result")?.map { it.asString }
        check(!words.isNullOrEmpty()) { "The Tron node gave no balance of ${token.shortName}" }
        val balance = if (words[0].isEmpty()) BigInteger.ZERO else BigInteger(words[0], 16)
        wallets.insert(synced(token, balance, syncTime)).await()
    }

    /** [token] as it stands after a sync at [syncTime] that found [balance] (in its smallest units). */
    private fun synced(token: Trc20Token, balance: BigInteger, syncTime: Long) = Trc20Token(
        token.credentialId, token.alias, token.sorting, balance, syncTime, token.walletId, token.parentWalletId,
        token.contractAddress, token.assetId, token.name, token.shortName, token.decimals, token.lightIconUrl,
        token.darkIconUrl, token.fiatName, token.fiatSymbol, token.fiatPrice, token.growth, token.additionalIcons,
        token.assetAppearance
    ).also {
        it.address = token.address
        it.description = token.description
    }

    override suspend fun getChainParameters(): Map<String, Long> =
        api.getChainParameters().getAsJsonArray("chainParameter").map { it.asJsonObject }
            .associate { it.get("key").asString to (it.get("value")?.asLong ?: 0L) }

    /** A TRX transfer's fee: the bandwidth its signed transaction takes, at the network's price, in TRX. */
    override suspend fun getAccountFee(): java.math.BigDecimal =
        (TRANSFER_BYTES * getChainParameters().getValue("getTransactionFee")).toBigDecimal().movePointLeft(6)

    override suspend fun getBlockInfo(): BlockInfo {
        val block = api.getNowBlock()
        val header = block.getAsJsonObject("block_header").getAsJsonObject("raw_data")
        val number = ByteBuffer.allocate(8).putLong(header.get("number").asLong).array()
        val hash = HexUtils.decode(block.get("blockID").asString)
        return BlockInfo(number.copyOfRange(6, 8), hash.copyOfRange(8, 16), header.get("timestamp").asLong)
    }

    override suspend fun broadcastTransaction(signedTransaction: String): String {
        val answer = api.broadcastHex(JsonObject().apply { addProperty("transaction", signedTransaction) })
        check(answer.get("result")?.asBoolean == true) { "The Tron node refused the transaction: ${answer.get("code")?.asString}" }
        return answer.get("txid").asString
    }

    private companion object {
        /** The size of a signed TRX transfer, in bytes of bandwidth. */
        const val TRANSFER_BYTES = 268L
    }
}
