package app.evm

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.rx3.await
import org.web3j.crypto.Hash
import org.web3j.crypto.RawTransaction
import org.web3j.crypto.Sign
import org.web3j.crypto.TransactionEncoder
import org.web3j.utils.Numeric
import wallet.Wallet
import we.WalletManager
import java.math.BigInteger
import java.util.concurrent.atomic.AtomicLong
import javax.inject.Provider

/**
 * Sends a dApp's eth_sendTransaction: the transaction the dApp gave (from, to, value, data, and gas,
 * gasPrice, nonce when it set them) is completed from the chain's node through the server's proxy
 * (the account's next nonce, the gas price, the gas the node estimates), signed for the chain
 * (EIP-155) with the key of the stored EVM wallet whose address is its "from", and pushed through
 * the proxy; gives the hash the node reports.
 */
class DappTransactionSender(
    private val gateway: EvmDataGateway,
    private val walletManager: Provider<WalletManager>
) {

    private val requestIds = AtomicLong()

    suspend fun send(transaction: String, chainId: Long, wallets: List<Wallet>): String {
        val tx = priced(transaction, chainId)
        val from = tx.get("from").asString
        val wallet = wallets.firstOrNull { it is EvmWallet && it.address.equals(from, ignoreCase = true) }
            ?: throw NoSuchElementException("No stored EVM wallet has the address $from")
        val key = walletManager.get().evmKey(wallet).await()
        val nonce = quantity(tx, "nonce") ?: Numeric.decodeQuantity(call(chainId, "eth_getTransactionCount", from, "pending"))
        val raw = RawTransaction.createTransaction(
            nonce, quantity(tx, "gasPrice")!!, quantity(tx, "gas")!!, tx.get("to")?.asString ?: "", quantity(tx, "value") ?: BigInteger.ZERO,
            tx.get("data")?.asString ?: tx.get("input")?.asString ?: ""
        )
        val signature = key.sign(Hash.sha3(TransactionEncoder.encode(raw, chainId)))
        val signed = TransactionEncoder.encode(
            raw, TransactionEncoder.createEip155SignatureData(Sign.SignatureData(signature.v, signature.r, signature.s), chainId)
        )
        return call(chainId, "eth_sendRawTransaction", Numeric.toHexString(signed))
    }

    /** The dApp's [transaction] with the gas and gas price its send pays: its own, else the node's (eth_estimateGas, eth_gasPrice). */
    suspend fun priced(transaction: String, chainId: Long): JsonObject {
        val tx = JsonParser.parseString(transaction).asJsonObject
        if (quantity(tx, "gas") == null) tx.addProperty("gas", call(chainId, "eth_estimateGas", tx))
        if (quantity(tx, "gasPrice") == null) tx.addProperty("gasPrice", call(chainId, "eth_gasPrice"))
        return tx
    }

    private fun quantity(tx: JsonObject, name: String): BigInteger? =
        tx.get(name)?.takeIf { !it.isJsonNull }?.asString?.let { Numeric.decodeQuantity(it) }

    /** The string the node of [chainId] answers [method] with; [params] are strings or JSON. */
    private suspend fun call(chainId: Long, method: String, vararg params: Any): String {
        val json = JsonArray().apply { params.forEach { if (it is JsonObject) add(it) else add(it.toString()) } }.toString()
        val result = coroutineScope { EvmRawRpcCall(json, chainId, method, gateway, requestIds.incrementAndGet())(this) }
        check(result.isNotEmpty()) { "The node answered $method with no result" }
        return JsonParser.parseString(result).asString
    }
}
