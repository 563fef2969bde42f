// Stands in for the Tron node behind the app's server (the code names no API of its own for it):
// the node's HTTP calls wallet/getaccount, wallet/getnowblock, wallet/getchainparameters, wallet/broadcasthex and
// wallet/triggerconstantcontract, and the account's transactions as TronGrid's v1/accounts/{address}/transactions
// (and .../transactions/trc20) lists them, reached under the server's proxy/trx/ path; the TRX wallet's sync stores
// the account's balance in the wallets table and its TRX transfers in tron_transactions, a TRC-20 token's sync the
// balance its contract's balanceOf answers for the parent account and the account's transfers of that contract in
// trc20_token_transactions; the other Tron calls stay with TronStandIn.
package chains

import app.wallets.WalletCache
import app.wallet.db.CoinWalletInsertAdapter
import app.wallet.tron.AddressSource
import app.wallet.tron.TronTransaction
import app.support.AddressCodec
import app.wallet.tron.Account
import app.wallet.tron.Trc20Token
import asset.Network
import com.google.gson.JsonObject
import io.noone.androidwallet.data.database.AppDatabase_Impl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.rx3.await
import lc.BlockInfo
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import status.TransactionStatus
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

    /**
     * The account's transactions, newest first: {"data": [{"txID", "block_timestamp" (ms), "ret": [{"fee"}],
     * "raw_data": {"contract": [{"type", "parameter": {"value": {"owner_address", "to_address", "amount"}}}]}}]},
     * addresses in hex (41...).
     */
    @GET("proxy/trx/v1/accounts/{address}/transactions")
    suspend fun getTransactions(@Path("address") address: String): JsonObject

    /**
     * The account's transfers of the TRC-20 contract [contract], newest first: {"data": [{"transaction_id",
     * "block_timestamp" (ms), "from", "to" (base58), "value" (the token's smallest units, as text)}]}.
     */
    @GET("proxy/trx/v1/accounts/{address}/transactions/trc20")
    suspend fun getTrc20Transactions(@Path("address") address: String, @Query("contract_address") contract: String): JsonObject
}

class TronNodeStandIn(
    private val local: WalletCache,
    private val api: TronNodeApi,
    private val wallets: WalletEntityDao,
    private val database: AppDatabase_Impl
) : TronGateway by TronStandIn(local) {

    private val transactions = CoinWalletInsertAdapter(AddressSource(), database, 1)

    override suspend fun process(wallet: Wallet) {
        if (wallet is Trc20Token) return syncTrc20Token(wallet, System.currentTimeMillis())
        if (wallet !is Account) throw nodeUnreachable(Network.TRX)
        val account = api.getAccount(JsonObject().apply { addProperty("address", wallet.address); addProperty("visible", true) })
        wallets.insert(synced(wallet, account.get("balance")?.asBigInteger ?: BigInteger.ZERO)).await()
        saveTransactions(wallet)
    }

    /**
     * Stores the TRX transfers of [wallet]'s account on the newest page the node lists (the stored older
     * ones stay), dated in seconds as the other chains' rows are, so the history sorts them together: a transfer
     * paid to its address as received, any other as sent.
     */
    private suspend fun saveTransactions(wallet: Account) {
        fun base58(hex: String) = AddressCodec.encode(0x41, HexUtils.decode(hex).copyOfRange(1, 21))
        val rows = api.getTransactions(wallet.address).getAsJsonArray("data").map { it.asJsonObject }.mapNotNull { tx ->
            val contract = tx.getAsJsonObject("raw_data").getAsJsonArray("contract")[0].asJsonObject
            if (contract.get("type").asString != "TransferContract") return@mapNotNull null
            val transfer = contract.getAsJsonObject("parameter").getAsJsonObject("value")
            val to = base58(transfer.get("to_address").asString)
            val type = if (to == wallet.address) TransactionStatus.RECEIVE else TransactionStatus.SEND
            TronTransaction(
                wallet.credentialId, tx.get("txID").asString, transfer.get("amount").asBigInteger, tx.get("block_timestamp").asLong / 1000,
                base58(transfer.get("owner_address").asString), to,
                tx.getAsJsonArray("ret")?.firstOrNull()?.asJsonObject?.get("fee")?.asBigInteger ?: BigInteger.ZERO,
                BigInteger.ONE, type.code, wallet.id, false
            )
        }
        withContext(Dispatchers.IO) { database.runInTransaction { transactions.insert(rows) } }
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
        saveTransactions(token, owner)
    }

    /**
     * Stores [owner]'s transfers of [token]'s contract on the newest page the node lists (the stored older ones
     * stay), under the parent wallet and its asset: a transfer paid to its address as received, any other as sent.
     */
    private suspend fun saveTransactions(token: Trc20Token, owner: Wallet) {
        val rows = api.getTrc20Transactions(owner.address, token.contractAddress).getAsJsonArray("data").map { it.asJsonObject }.map { tx ->
            val to = tx.get("to").asString
            val type = if (to == owner.address) TransactionStatus.RECEIVE else TransactionStatus.SEND
            arrayOf<Any>(
                token.credentialId, token.contractAddress, tx.get("value").asString, tx.get("block_timestamp").asLong / 1000,
                tx.get("from").asString, to, tx.get("transaction_id").asString, "0", "1", type.code, owner.id, token.assetId,
                owner.assetId, 0
            )
        }
        withContext(Dispatchers.IO) {
            database.runInTransaction { rows.forEach { database.openHelper.writableDatabase.execSQL(TRC20_INSERT, it) } }
        }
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

        /** A listed transfer is in a block: one confirmation; the list gives no fee. */
        const val TRC20_INSERT = "INSERT OR REPLACE INTO trc20_token_transactions (id_credential, contract_address, value, date, " +
            "address_from, address_to, transaction_hash, fee, confirmations, tx_type, wallet_id, token_asset_id, " +
            "wallet_asset_id, is_updated) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)"
    }
}
