package gateway

import app.alerts.Fee
import app.support.AddressCodec
import app.support.HexUtils
import app.wallet.db.CoinWalletInsertAdapter
import app.wallet.tron.Account
import app.wallet.tron.AddressSource
import app.wallet.tron.Trc20Token
import app.wallet.tron.TronTransaction
import app.wallets.WalletCache
import asset.AssetCategory
import asset.Network
import chains.nodeUnreachable
import com.google.gson.JsonObject
import io.noone.androidwallet.data.database.AppDatabase_Impl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.rx3.await
import kotlinx.coroutines.withContext
import lc.BlockInfo
import org.web3j.utils.Numeric
import status.TransactionStatus
import tron.TronGateway
import tron.TronNodeApi
import wallet.Wallet
import wallet.repository.WalletEntityDao
import java.math.BigDecimal
import java.math.BigInteger
import java.nio.ByteBuffer

/**
 * The Tron gateway whose node calls go through the server's Tron proxy ([api], proxy/trx/): the TRX wallet's
 * sync stores the account's balance and resources in [wallets] and its TRX transfers in tron_transactions of [database], a
 * TRC-20 token's sync the balance its contract's balanceOf answers for the parent account and the account's
 * transfers of that contract in trc20_token_transactions; sends are broadcast there, and a TRX transfer's fee and a
 * TRC-20 transfer's fee (with the energy the node's run of the transfer takes) are priced from the chain's parameters.
 * The stored Tron wallets and the wallet's address are read from [local]; the other fee reads and the public key's
 * post have no proxy path and fail as unreachable.
 */
class TronWalletGateway(
    private val local: WalletCache,
    private val api: TronNodeApi,
    private val wallets: WalletEntityDao,
    private val database: AppDatabase_Impl
) : TronGateway {

    private val trx = Network.TRX

    private val transactions = CoinWalletInsertAdapter(AddressSource(), database, 1)

    override suspend fun process(wallet: Wallet) {
        if (wallet is Trc20Token) return syncTrc20Token(wallet, System.currentTimeMillis())
        if (wallet !is Account) throw nodeUnreachable(trx)
        val query = JsonObject().apply { addProperty("address", wallet.address); addProperty("visible", true) }
        wallets.insert(synced(wallet, api.getAccount(query), api.getAccountResource(query))).await()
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

    /**
     * [wallet] as it stands after a sync that found the node's [account] (its balance and stakes, in sun) and its
     * [resources] of the day: each total is the limit (bandwidth's the free one and the staked one), what is available
     * the total less what is used.
     */
    private fun synced(wallet: Account, account: JsonObject, resources: JsonObject) = Account(
        wallet.credentialId, wallet.blockHeight, account.amount("balance"), wallet.sorting, wallet.assetId, System.currentTimeMillis(),
        wallet.walletId, resources.amount("EnergyLimit"), resources.amount("EnergyLimit") - resources.amount("EnergyUsed"),
        resources.amount("freeNetLimit") + resources.amount("NetLimit"),
        resources.amount("freeNetLimit") + resources.amount("NetLimit") - resources.amount("freeNetUsed") - resources.amount("NetUsed"),
        account.frozen("ENERGY"), account.frozen("BANDWIDTH"), wallet.name, wallet.shortName, wallet.decimals, wallet.fiatName,
        wallet.fiatSymbol, wallet.fiatPrice, wallet.growth, wallet.lightIconUrl, wallet.darkIconUrl,
        wallet.additionalIcons, wallet.assetAppearance
    ).also {
        it.address = wallet.address
        it.description = wallet.description
    }

    /** The amount under [key] (the node leaves out a 0). */
    private fun JsonObject.amount(key: String) = get(key)?.asBigInteger ?: BigInteger.ZERO

    /** The sun the account has staked for [type] (the node leaves out the type of a bandwidth stake). */
    private fun JsonObject.frozen(type: String) = getAsJsonArray("frozenV2")?.map { it.asJsonObject }.orEmpty()
        .filter { (it.get("type")?.asString ?: "BANDWIDTH") == type }.sumOf { it.amount("amount") }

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

    override fun observeAll(): Flow<List<Wallet>> = local.observe(AssetCategory.WALLET, trx)

    override fun observeActive(): Flow<List<Wallet>> = local.observe(AssetCategory.TOKEN, trx)

    override suspend fun tronAddress(): String = local.address(trx)

    override suspend fun fetchParent(): List<Wallet> = listOfNotNull(local.coinOf(trx).value)

    override suspend fun postPublicKeys() = throw nodeUnreachable(trx)
    override suspend fun getFee(): Fee.Estimate = throw nodeUnreachable(trx)

    override suspend fun getChainParameters(): Map<String, Long> =
        api.getChainParameters().getAsJsonArray("chainParameter").map { it.asJsonObject }
            .associate { it.get("key").asString to (it.get("value")?.asLong ?: 0L) }

    /** A TRX transfer's fee: the bandwidth its signed transaction takes, at the network's price, in TRX. */
    override suspend fun getAccountFee(): BigDecimal =
        (TRANSFER_BYTES * getChainParameters().getValue("getTransactionFee")).toBigDecimal().movePointLeft(6)

    /**
     * A TRC-20 transfer's fee, in TRX: the bandwidth its signed call takes and the energy the node's run of a transfer of the
     * token at [contractAddress] from the Tron account takes, at the network's prices; the run pays the contract's own account,
     * which holds none of the token, as a new holder costs the most energy.
     */
    override suspend fun getTokenFee(contractAddress: String): BigDecimal {
        val recipient = Numeric.toHexStringNoPrefixZeroPadded(BigInteger(1, AddressCodec.decodeBase58(contractAddress).copyOfRange(1, 21)), 64)
        val run = api.triggerConstantContract(JsonObject().apply {
            addProperty("owner_address", tronAddress())
            addProperty("contract_address", contractAddress)
            addProperty("function_selector", "transfer(address,uint256)")
            addProperty("parameter", recipient + Numeric.toHexStringNoPrefixZeroPadded(BigInteger.ONE, 64))
            addProperty("visible", true)
        })
        val energy = checkNotNull(run.get("energy_used")) { "The Tron node gave no energy of a transfer" }.asLong
        val prices = getChainParameters()
        return (TRC20_TRANSFER_BYTES * prices.getValue("getTransactionFee") + energy * prices.getValue("getEnergyFee")).toBigDecimal().movePointLeft(6)
    }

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

        /** The size of a signed TRC-20 transfer call (fee limit under 268 TRX), in bytes of bandwidth. */
        const val TRC20_TRANSFER_BYTES = 345L

        /** A listed transfer is in a block: one confirmation; the list gives no fee. */
        const val TRC20_INSERT = "INSERT OR REPLACE INTO trc20_token_transactions (id_credential, contract_address, value, date, " +
            "address_from, address_to, transaction_hash, fee, confirmations, tx_type, wallet_id, token_asset_id, " +
            "wallet_asset_id, is_updated) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)"
    }
}
