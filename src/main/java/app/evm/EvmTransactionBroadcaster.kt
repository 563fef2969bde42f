package app.evm

import app.alerts.Fee
import app.alerts.FeeData
import app.bip32.ECKey
import app.encoding.ParsedAmount
import app.send2.TransactionBroadcaster
import app.sync.SignedTransactionBuilder
import app.wallet.model.OutgoingTransaction
import app.wallet.model.PendingTransaction
import app.wallet.storage.EvmBlockRecord
import app.wallet.storage.EvmErc20Token
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import io.noone.androidwallet.data.database.AppDatabase
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.rx3.rxSingle
import org.web3j.crypto.Credentials
import org.web3j.crypto.Hash
import org.web3j.crypto.RawTransaction
import org.web3j.crypto.Sign
import org.web3j.crypto.TransactionEncoder
import org.web3j.utils.Numeric
import status.TransactionStatus
import wallet.Wallet
import wallets.WalletsRepository
import we.WalletManager
import java.math.BigDecimal
import java.math.BigInteger
import java.util.concurrent.atomic.AtomicLong

/**
 * Sends an EVM chain's coin: the account's next nonce comes from its node through the server's
 * proxy, the gas price from the fee confirmed, the transfer (a plain one: 21,000 gas) is signed for the wallet's
 * chain (EIP-155) with its account's key (m/44'/60'/0'/0/0 of its credential's seed) and pushed
 * through the proxy; gives the hash the node reports. An ERC-20 token's transfer is a call of the
 * token contract's transfer(address,uint256), sending no coin, with the gas limit the node
 * estimates for it at the gas price of the fee confirmed, signed by [SignedTransactionBuilder] for the account of the token's coin wallet
 * (its parent in [wallets]). Other wallets' transfers go to [others]. Each pushed transfer is stored in [database]
 * as a pending send (evm_transactions, or evm_token_transactions for a token), so the history and the pending
 * transactions list it at once.
 */
class EvmTransactionBroadcaster(
    private val gateway: EvmDataGateway,
    private val walletManager: WalletManager,
    private val wallets: WalletsRepository,
    private val others: TransactionBroadcaster,
    private val database: AppDatabase
) : TransactionBroadcaster {

    private val requestIds = AtomicLong()

    override fun broadcast(wallet: Wallet, address: String, amount: BigDecimal, fee: Fee, destinationTag: Long?): Single<String> {
        if (wallet is EvmErc20Token) return wallets.getParentWallet(wallet).flatMap { sendToken(wallet, it, address, amount, fee) }
        if (wallet !is EvmBlockRecord) return others.broadcast(wallet, address, amount, fee, destinationTag)
        val chainId = wallet.chainId
        return walletManager.evmKey(wallet).flatMap { key ->
            rxSingle {
                val nonce = Numeric.decodeQuantity(call(chainId, "eth_getTransactionCount", wallet.address, "pending"))
                // The fee confirmed is the transfer's gas at the gas price the user saw.
                val gasPrice = fee.amount().scaleByPowerOfTen(wallet.decimals).toBigInteger() / TRANSFER_GAS
                val value = amount.scaleByPowerOfTen(wallet.decimals).toBigInteger()
                push(key, wallet, RawTransaction.createEtherTransaction(nonce, gasPrice, TRANSFER_GAS, address, value))
            }
        }
    }

    /**
     * Replaces the pending transfer of [wallet]'s coin that took [nonce]: sends [value] to [address]
     * with the same nonce at a gas price the node takes as a replacement (a tenth above [gasPrice],
     * or the node's price when higher); a speed-up sends the transfer again, a cancel sends nothing
     * to the wallet itself. The stored pending send of that nonce gives way to the new one. Gives the new hash.
     */
    fun replace(wallet: EvmBlockRecord, nonce: BigInteger, address: String, value: BigInteger, gasPrice: BigInteger): Single<String> =
        walletManager.evmKey(wallet).flatMap { key ->
            rxSingle {
                val raised = (gasPrice * BigInteger.valueOf(11) + BigInteger.valueOf(9)) / BigInteger.TEN
                val price = raised.max(Numeric.decodeQuantity(call(wallet.chainId, "eth_gasPrice")))
                push(key, wallet, RawTransaction.createEtherTransaction(nonce, price, TRANSFER_GAS, address, value)) {
                    database.openHelper.writableDatabase.execSQL(
                        DELETE_PENDING, arrayOf(wallet.address, wallet.chainId, nonce.toLong(), TransactionStatus.SEND_PENDING.code)
                    )
                }
            }
        }

    /**
     * Signs [transaction] for [wallet]'s chain (EIP-155) with [key], pushes it and, once the node has taken it, runs
     * [before] and stores it as the wallet's pending send; gives the hash the node reports.
     */
    private suspend fun push(key: ECKey, wallet: EvmBlockRecord, transaction: RawTransaction, before: () -> Unit = {}): String {
        val chainId = wallet.chainId
        val signature = key.sign(Hash.sha3(TransactionEncoder.encode(transaction, chainId)))
        val signed = Numeric.toHexString(TransactionEncoder.encode(
            transaction,
            TransactionEncoder.createEip155SignatureData(Sign.SignatureData(signature.v, signature.r, signature.s), chainId)
        ))
        val hash = call(chainId, "eth_sendRawTransaction", signed)
        before()
        database.evmTransactionDao().createInsertTask(arrayListOf(OutgoingTransaction(
            hash, wallet.recordId.toInt(), transaction.value, transaction.data.orEmpty(), now(), wallet.address, transaction.to,
            transaction.gasPrice * transaction.gasLimit, signed, BigInteger.ZERO, TransactionStatus.SEND_PENDING.code,
            transaction.nonce.toLong(), wallet.walletId, chainId
        ))).blockingAwait()
        return hash
    }

    /** Sends [amount] of [token] to [address] from the account of [coin] for [fee]; gives the hash the node reports. */
    private fun sendToken(token: EvmErc20Token, coin: Wallet, address: String, amount: BigDecimal, fee: Fee): Single<String> =
        walletManager.evmKey(coin).flatMap { key ->
            rxSingle {
                val chainId = token.chainId
                val nonce = Numeric.decodeQuantity(call(chainId, "eth_getTransactionCount", coin.address, "pending"))
                val data = ParsedAmount.from(address, amount.scaleByPowerOfTen(token.decimals).toBigInteger()).data
                val transfer = JsonObject().apply {
                    addProperty("from", coin.address)
                    addProperty("to", token.contractAddress)
                    addProperty("data", data)
                }
                val gasLimit = Numeric.decodeQuantity(call(chainId, "eth_estimateGas", transfer))
                // The fee confirmed is the transfer's gas at the gas price the user saw.
                val gasPrice = fee.amount().scaleByPowerOfTen(coin.decimals).toBigInteger() / gasLimit
                val request = SignedTransactionBuilder(null)(
                    Credentials.create(key.keyPair), nonce, FeeData.Fee.Legacy(gasPrice, gasLimit), token, address, amount, coin.address
                )
                val hash = call(chainId, "eth_sendRawTransaction", request.signedTransaction)
                database.tokenTransactionDao().insertTokenTransactions(arrayListOf(PendingTransaction(
                    hash, token.credentialId.toInt(), token.contractAddress, amount.scaleByPowerOfTen(token.decimals).toBigInteger(),
                    token.decimals, token.shortName, now(), coin.address, address, gasPrice * gasLimit, request.signedTransaction,
                    BigInteger.ZERO, TransactionStatus.SEND_PENDING.code, token.lightIconUrl, token.darkIconUrl, token.walletId,
                    token.assetId, chainId
                ))).blockingAwait()
                hash
            }
        }

    /** The string the node of [chainId] answers [method] with; [params] are strings or JSON. */
    private suspend fun call(chainId: Long, method: String, vararg params: Any): String {
        val json = JsonArray().apply { params.forEach { if (it is JsonElement) add(it) else add(it.toString()) } }.toString()
        val result = coroutineScope { EvmRawRpcCall(json, chainId, method, gateway, requestIds.incrementAndGet())(this) }
        check(result.isNotEmpty()) { "The node answered $method with no result" }
        return JsonParser.parseString(result).asString
    }

    /** The time a send is stored at, in seconds as the chains date their transactions. */
    private fun now(): Long = System.currentTimeMillis() / 1000

    private companion object {
        /** The gas a plain transfer of the coin takes. */
        val TRANSFER_GAS: BigInteger = BigInteger.valueOf(21_000)

        /** Removes an account's pending send of one nonce: its address, chain id, the nonce, the pending tx_type. */
        const val DELETE_PENDING =
            "DELETE FROM evm_transactions WHERE address_from = ? COLLATE NOCASE AND chain_id = ? AND nonce = ? AND tx_type = ?"
    }
}
