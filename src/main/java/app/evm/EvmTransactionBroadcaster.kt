package app.evm

import app.alerts.Fee
import app.alerts.FeeData
import app.bip32.ECKey
import app.encoding.ParsedAmount
import app.send2.TransactionBroadcaster
import app.sync.SignedTransactionBuilder
import app.wallet.storage.EvmBlockRecord
import app.wallet.storage.EvmErc20Token
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.rx3.rxSingle
import org.web3j.crypto.Credentials
import org.web3j.crypto.Hash
import org.web3j.crypto.RawTransaction
import org.web3j.crypto.Sign
import org.web3j.crypto.TransactionEncoder
import org.web3j.utils.Numeric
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
 * estimates for it, signed by [SignedTransactionBuilder] for the account of the token's coin wallet
 * (its parent in [wallets]). Other wallets' transfers go to [others].
 */
class EvmTransactionBroadcaster(
    private val gateway: EvmDataGateway,
    private val walletManager: WalletManager,
    private val wallets: WalletsRepository,
    private val others: TransactionBroadcaster
) : TransactionBroadcaster {

    private val requestIds = AtomicLong()

    override fun broadcast(wallet: Wallet, address: String, amount: BigDecimal, fee: Fee): Single<String> {
        if (wallet is EvmErc20Token) return wallets.getParentWallet(wallet).flatMap { sendToken(wallet, it, address, amount) }
        if (wallet !is EvmBlockRecord) return others.broadcast(wallet, address, amount, fee)
        val chainId = wallet.chainId
        return walletManager.evmKey(wallet).flatMap { key ->
            rxSingle {
                val nonce = Numeric.decodeQuantity(call(chainId, "eth_getTransactionCount", wallet.address, "pending"))
                // The fee confirmed is the transfer's gas at the gas price the user saw.
                val gasPrice = fee.amount().scaleByPowerOfTen(wallet.decimals).toBigInteger() / TRANSFER_GAS
                val value = amount.scaleByPowerOfTen(wallet.decimals).toBigInteger()
                push(key, chainId, RawTransaction.createEtherTransaction(nonce, gasPrice, TRANSFER_GAS, address, value))
            }
        }
    }

    /**
     * Replaces the pending transfer of [wallet]'s coin that took [nonce]: sends [value] to [address]
     * with the same nonce at a gas price the node takes as a replacement (a tenth above [gasPrice],
     * or the node's price when higher); a speed-up sends the transfer again, a cancel sends nothing
     * to the wallet itself. Gives the new hash.
     */
    fun replace(wallet: EvmBlockRecord, nonce: BigInteger, address: String, value: BigInteger, gasPrice: BigInteger): Single<String> =
        walletManager.evmKey(wallet).flatMap { key ->
            rxSingle {
                val raised = (gasPrice * BigInteger.valueOf(11) + BigInteger.valueOf(9)) / BigInteger.TEN
                val price = raised.max(Numeric.decodeQuantity(call(wallet.chainId, "eth_gasPrice")))
                push(key, wallet.chainId, RawTransaction.createEtherTransaction(nonce, price, TRANSFER_GAS, address, value))
            }
        }

    /** Signs [transaction] for [chainId] (EIP-155) with [key] and pushes it; gives the hash the node reports. */
    private suspend fun push(key: ECKey, chainId: Long, transaction: RawTransaction): String {
        val signature = key.sign(Hash.sha3(TransactionEncoder.encode(transaction, chainId)))
        val signed = TransactionEncoder.encode(
            transaction,
            TransactionEncoder.createEip155SignatureData(Sign.SignatureData(signature.v, signature.r, signature.s), chainId)
        )
        return call(chainId, "eth_sendRawTransaction", Numeric.toHexString(signed))
    }

    /** Sends [amount] of [token] to [address] from the account of [coin]; gives the hash the node reports. */
    private fun sendToken(token: EvmErc20Token, coin: Wallet, address: String, amount: BigDecimal): Single<String> =
        walletManager.evmKey(coin).flatMap { key ->
            rxSingle {
                val chainId = token.chainId
                val nonce = Numeric.decodeQuantity(call(chainId, "eth_getTransactionCount", coin.address, "pending"))
                val gasPrice = Numeric.decodeQuantity(call(chainId, "eth_gasPrice"))
                val data = ParsedAmount.from(address, amount.scaleByPowerOfTen(token.decimals).toBigInteger()).data
                val transfer = JsonObject().apply {
                    addProperty("from", coin.address)
                    addProperty("to", token.contractAddress)
                    addProperty("data", data)
                }
                val gasLimit = Numeric.decodeQuantity(call(chainId, "eth_estimateGas", transfer))
                val request = SignedTransactionBuilder(null)(
                    Credentials.create(key.keyPair), nonce, FeeData.Fee.Legacy(gasPrice, gasLimit), token, address, amount, coin.address
                )
                call(chainId, "eth_sendRawTransaction", request.signedTransaction)
            }
        }

    /** The string the node of [chainId] answers [method] with; [params] are strings or JSON. */
    private suspend fun call(chainId: Long, method: String, vararg params: Any): String {
        val json = JsonArray().apply { params.forEach { if (it is JsonElement) add(it) else add(it.toString()) } }.toString()
        val result = coroutineScope { EvmRawRpcCall(json, chainId, method, gateway, requestIds.incrementAndGet())(this) }
        check(result.isNotEmpty()) { "The node answered $method with no result" }
        return JsonParser.parseString(result).asString
    }

    private companion object {
        /** The gas a plain transfer of the coin takes. */
        val TRANSFER_GAS: BigInteger = BigInteger.valueOf(21_000)
    }
}
