// Stands in for the chains' nodes behind the app server's proxies (proxy/btc, proxy/ltc, proxy/evm, proxy/sol,
// proxy/xrp, proxy/trx, proxy/ton): one ledger, funded from ledger.json ("funds": asset code ->
// address -> amount in the asset's smallest unit; a Bitcoin or Litecoin address holds a list of unspent outputs; the
// transaction lists give each funding as a payment received from no one when the ledger was written).
// A broadcast transaction is parsed, checked against the balances it spends (a Bitcoin-like input spending a P2PKH
// output also against its signature over the legacy digest), recorded under the hash
// its chain computes from its bytes (Bitcoin and Litecoin: double SHA-256 without witnesses, reversed; EVM:
// keccak-256; Solana: its first signature; XRP: SHA-512Half of "TXN\0" and the blob; Tron: SHA-256 of
// its raw data) and paid to the addresses its outputs name; each one is confirmed in a block of its
// own. Which network an asset lives on (and its contract) comes from market.json.
package server

import app.support.AddressCodec
import app.network.NetworkParameters
import app.support.Bech32
import app.wallet7.RippleAddressValidator
import com.google.gson.JsonObject
import org.bouncycastle.asn1.ASN1Integer
import org.bouncycastle.asn1.ASN1Sequence
import org.bouncycastle.asn1.sec.SECNamedCurves
import org.bouncycastle.crypto.params.ECDomainParameters
import org.bouncycastle.crypto.params.ECPublicKeyParameters
import org.bouncycastle.crypto.signers.ECDSASigner
import org.bouncycastle.math.ec.rfc8032.Ed25519
import org.web3j.crypto.Hash
import org.web3j.crypto.Keys
import org.web3j.crypto.SignedRawTransaction
import org.web3j.crypto.TransactionDecoder
import org.web3j.crypto.transaction.type.Transaction1559
import org.web3j.utils.Numeric
import java.math.BigDecimal
import java.math.BigInteger
import java.security.MessageDigest

/** [amount] of [asset] (a market asset code) moved from [from] to [to] by the transaction [hash]; [fee] burnt from [from] in the network's coin. */
internal class Transfer(
    val network: String, val hash: String, val height: Long, val time: Long,
    val from: String, val to: String, val asset: String, val amount: BigInteger, val fee: BigInteger
)

internal class Chains(private val data: DataFile, private val market: Market) {

    /** Told of each transfer the ledger records. */
    var received: (Transfer) -> Unit = {}

    private val transfers = ArrayList<Transfer>()
    private val blocks = HashMap<String, Long>()

    /** A Bitcoin transaction: the outputs it spends, what it pays, when it was confirmed, its fee and virtual size. */
    private class BtcTx(
        val txid: String, val inputs: List<Pair<String, Int>>, val outputs: List<Pair<Long, ByteArray>>,
        val height: Long, val time: Long, val fee: Long = 0, val size: Int = 1
    )

    /** The Bitcoin-like chains' transactions, by network and txid. */
    private val btcTxsByNet = HashMap<String, LinkedHashMap<String, BtcTx>>()

    private fun btcTxs(network: String) = btcTxsByNet.getOrPut(network) { LinkedHashMap() }

    fun routes(r: Routes) {
        bitcoin(r, BITCOIN, "btc")
        bitcoin(r, LITECOIN, "ltc")
        r.on("POST", "/proxy/evm/rpc") { c ->
            val id = c.header("X-Request-Id")?.toLongOrNull() ?: 1L
            try {
                obj("jsonrpc" to "2.0", "id" to id, "result" to evm(c.json))
            } catch (e: Refused) {
                obj("jsonrpc" to "2.0", "id" to id, "error" to obj("code" to if (e.code < 0) e.code else -32000, "message" to e.message))
            }
        }
        // The account API, shaped after Etherscan's: an account's coin transactions (txlist) or token transfers (tokentx), newest first.
        r.on("GET", "/proxy/evm/api") { c ->
            val chainId = c.query("chainid")?.toLongOrNull()
            val network = market.assets().firstOrNull { it.chainId == chainId }?.network ?: refuse(400, "No chain $chainId here")
            val tokens = c.query("action") == "tokentx"
            obj("status" to "1", "message" to "OK", "result" to history(network, c.query("address").orEmpty())
                .map { it to market.asset(it.asset)!! }.filter { (_, asset) -> (asset.contract != null) == tokens }.take(PAGE)
                .map { (t, asset) ->
                    obj("blockNumber" to t.height.toString(), "timeStamp" to (t.time / 1000).toString(), "hash" to t.hash,
                        "nonce" to sent(network, t.from, 0).map { it.hash }.distinct().indexOf(t.hash).toString(), "from" to t.from,
                        "to" to t.to, "value" to t.amount.toString(), "fee" to t.fee.toString(), "isError" to "0",
                        "contractAddress" to asset.contract.orEmpty(), "tokenDecimal" to asset.decimals.toString(),
                        "confirmations" to (height(network) - t.height + 1).toString())
                })
        }
        solana(r)
        ripple(r)
        tron(r)
        ton(r)
    }

    // ---------------------------------------------------------------- the ledger

    private fun net(network: String): JsonObject = data.json().getAsJsonObject("networks")?.getAsJsonObject(network) ?: JsonObject()

    fun height(network: String): Long = (net(network).get("height")?.asLong ?: 1L) + (blocks[network] ?: 0L)

    /** A new block on [network]; gives its height. */
    private fun confirm(network: String): Long {
        blocks[network] = (blocks[network] ?: 0L) + 1
        return height(network)
    }

    private fun evm(network: String) = market.assets().any { it.network == network && it.chainId != null }

    /** [address] as the ledger keys it (EVM addresses in lower case). */
    private fun key(network: String, address: String) = if (evm(network)) address.lowercase() else address

    private fun funds(code: String): JsonObject = data.json().getAsJsonObject("funds")?.getAsJsonObject(code) ?: JsonObject()

    /** The balance of [code] at [address] once the transfers until [until] are counted, in its smallest unit. */
    fun balance(code: String, address: String, until: Long = Long.MAX_VALUE): BigInteger {
        val asset = market.asset(code) ?: refuse(400, "No asset $code here")
        if (asset.network in UTXO) return unspent(asset.network, address, until).sumOf { it.value }.toBigInteger()
        val at = key(asset.network, address)
        var sum = funds(code).entrySet().firstOrNull { key(asset.network, it.key) == at }?.value?.asBigInteger ?: BigInteger.ZERO
        for (t in transfers) {
            if (t.time > until || t.network != asset.network) continue
            if (t.asset == code && t.to == at) sum += t.amount
            if (t.asset == code && t.from == at) sum -= t.amount
            if (asset.contract == null && t.from == at) sum -= t.fee
        }
        return sum
    }

    /** Every asset [address] holds on [network], by code. */
    fun holdings(network: String, address: String, until: Long = Long.MAX_VALUE): Map<String, BigInteger> =
        market.assets().filter { it.network == network }.associate { it.code to balance(it.code, address, until) }.filterValues { it.signum() > 0 }

    /** The transfers [address] sent on [network] since [since]. */
    fun sent(network: String, address: String, since: Long): List<Transfer> =
        transfers.filter { it.network == network && it.from == key(network, address) && it.time >= since }

    /** The transfers of [code] paid to [address] since [since]. */
    fun payments(code: String, address: String, since: Long): List<Transfer> {
        val network = market.asset(code)?.network ?: return emptyList()
        return transfers.filter { it.asset == code && it.to == key(network, address) && it.time >= since }
    }

    /** The ledger's funding of each address ("funds"; a Bitcoin-like one is a transaction of its own), as payments from no one when the ledger was written. */
    private fun fundings(): List<Transfer> = market.assets().filter { it.network !in UTXO }.flatMap { asset ->
        funds(asset.code).entrySet().map { (address, amount) ->
            Transfer(asset.network, hex(sha256("funds:${asset.code}:$address".toByteArray())), net(asset.network).get("height")?.asLong ?: 1L,
                data.written(), "", key(asset.network, address), asset.code, amount.asBigInteger, BigInteger.ZERO)
        }
    }

    /** The transfers to or from [address] on [network] (its funding first), newest first. */
    private fun history(network: String, address: String): List<Transfer> =
        (fundings() + transfers).filter { it.network == network && (it.from == key(network, address) || it.to == key(network, address)) }.reversed()

    private fun record(transfer: Transfer) {
        transfers += transfer
        received(transfer)
    }

    /** Pays [amount] of [code] to [address] from outside the ledger (an exchange's payout named [memo]); gives its hash. */
    fun credit(code: String, address: String, amount: BigInteger, memo: String): String {
        val asset = market.asset(code) ?: refuse(400, "No asset $code here")
        val height = confirm(asset.network)
        val now = System.currentTimeMillis()
        val hash = if (asset.network in UTXO) {
            funding(memo, listOf(amount.toLong() to btcScript(address)), height, now).also { btcTxs(asset.network)[it.txid] = it }.txid
        } else {
            hex(sha256("$memo:$code:$address:$amount".toByteArray()))
        }
        record(Transfer(asset.network, hash, height, now, "", key(asset.network, address), code, amount, BigInteger.ZERO))
        return hash
    }

    /** A fresh address on [network] for [seed]: its key hash (RIPEMD-160 of SHA-256) as the network writes one; null where none is made here. */
    fun address(network: String, seed: String): String? {
        val hash = Hash.sha256hash160(seed.toByteArray())
        return when {
            network in UTXO -> btcAddress(byteArrayOf(0, 20) + hash, network)
            evm(network) -> Keys.toChecksumAddress(hex(hash))
            network == TRON -> AddressCodec.encode(0x41, hash)
            network == RIPPLE -> RippleAddressValidator.encode(hash)
            else -> null
        }
    }

    // ---------------------------------------------------------------- Bitcoin

    private class Output(val txid: String, val vout: Int, val value: Long, val script: ByteArray, val height: Long)

    /** The transaction that funds [address] ([memo]) with [outputs] from no input. */
    private fun funding(memo: String, outputs: List<Pair<Long, ByteArray>>, height: Long, time: Long): BtcTx {
        val input = ByteArray(32) + le(-1, 4) + byteArrayOf(memo.length.toByte()) + memo.toByteArray() + le(-1, 4)
        val bytes = le(1, 4) + byteArrayOf(1) + input + byteArrayOf(outputs.size.toByte()) +
            outputs.flatMap { (value, script) -> (le(value, 8) + byteArrayOf(script.size.toByte()) + script).toList() } + le(0, 4)
        return BtcTx(txid(bytes), emptyList(), outputs, height, time)
    }

    private fun allBtcTxs(network: String): List<BtcTx> =
        funds(UTXO.getValue(network)).entrySet().map { (address, values) ->
            funding(address, values.asJsonArray.map { it.asLong to btcScript(address) }, net(network).get("height")?.asLong ?: 1L, 0L)
        } + btcTxs(network).values

    private fun unspent(network: String, address: String?, until: Long = Long.MAX_VALUE): List<Output> {
        val txs = allBtcTxs(network).filter { it.time <= until }
        val spent = txs.flatMap { it.inputs }.toSet()
        return txs.flatMap { tx -> tx.outputs.mapIndexed { vout, (value, script) -> Output(tx.txid, vout, value, script, tx.height) } }
            .filter { (it.txid to it.vout) !in spent && (address == null || btcAddress(it.script, network) == address) }
    }

    /** The proxy of the Bitcoin-like chain [network] (proxy/[code]; Litecoin's is the app's welderia.WeldeRiaApi). */
    private fun bitcoin(r: Routes, network: String, code: String) {
        r.on("POST", "/proxy/$code/all") { c ->
            obj("utxos" to c.json.getAsJsonArray("addresses").flatMap { address ->
                unspent(network, address.asString).map {
                    obj("txid" to it.txid, "vout" to it.vout, "value" to it.value, "address" to address.asString, "script" to hex(it.script), "height" to it.height)
                }
            })
        }
        r.on("GET", "/proxy/$code/fees") { c ->
            // A replacement pays at least one satoshi a byte more than the transaction it replaces.
            val floor = c.query("replaceHash")?.let { btcTxs(network)[it] }?.let { it.fee / it.size + 1 } ?: 0L
            net(network).getAsJsonObject("fee_rates").entrySet().map { (level, rate) -> obj("level" to level, "feeRate" to maxOf(rate.asLong, floor)) }
        }
        r.on("GET", "/proxy/$code/stats") {
            obj("height" to height(network), "transactions" to btcTxs(network).size, "unspent" to unspent(network, null).size)
        }
        // Bitcoin's proxy is asked by query (txs[0]), Litecoin's with a body ({"txs": [...]}).
        r.on(if (network == BITCOIN) "GET" else "POST", "/proxy/$code/transactions") { c ->
            val all = allBtcTxs(network).associateBy { it.txid }
            val asked = if (network == BITCOIN) c.queries("txs[0]") else c.json.getAsJsonArray("txs")?.map { it.asString }.orEmpty()
            asked.mapNotNull { all[it] }.map { tx ->
                obj("txid" to tx.txid, "height" to tx.height, "time" to tx.time, "fee" to tx.fee,
                    "inputs" to tx.inputs.map { (txid, vout) -> obj("txid" to txid, "vout" to vout) },
                    "outputs" to tx.outputs.map { (value, script) -> obj("value" to value, "address" to btcAddress(script, network), "script" to hex(script)) })
            }
        }
        r.on("POST", "/proxy/$code/pushTx") { c -> obj("hash" to pushBtc(network, code, unhex(c.json.text("tx") ?: refuse(400, "No tx")))) }
    }

    private fun pushBtc(network: String, code: String, raw: ByteArray): String {
        // Each input's outpoint, scriptSig and sequence; the outputs' bytes.
        val ins = ArrayList<Triple<ByteArray, ByteArray, ByteArray>>()
        var outs = ByteArray(0)
        val tx = parsed("Bitcoin") {
            val r = Reader(raw)
            val version = r.bytes(4)
            val segwit = raw[4] == 0.toByte() && raw[5] == 1.toByte()
            if (segwit) r.i += 2
            val start = r.i
            val inputs = List(r.varInt()) {
                ins += Triple(r.bytes(36), r.bytes(r.varInt()), r.bytes(4))
                hex(ins.last().first.copyOf(32).reversedArray()) to Reader(ins.last().first).also { it.i = 32 }.le(4).toInt()
            }
            val outsStart = r.i
            val outputs = List(r.varInt()) { r.le(8) to r.bytes(r.varInt()) }
            val end = r.i
            outs = raw.copyOfRange(outsStart, end)
            if (segwit) repeat(inputs.size) { repeat(r.varInt()) { r.bytes(r.varInt()) } }
            val stripped = version + raw.copyOfRange(start, end) + r.bytes(4)
            BtcTx(txid(stripped), inputs, outputs, 0, 0, 0, (stripped.size * 3 + raw.size) / 4)
        }
        if (tx.txid in btcTxs(network)) refuse(400, "Transaction already in block chain")
        val unspent = unspent(network, null).associateBy { it.txid to it.vout }
        val spent = tx.inputs.map { unspent[it] ?: refuse(400, "Missing inputs: ${it.first}:${it.second} is no unspent output") }
        spent.forEachIndexed { i, output -> if (output.script.size == 25 && output.script[0] == 0x76.toByte()) checkLegacy(raw, ins, outs, i, output.script) }
        val fee = spent.sumOf { it.value } - tx.outputs.sumOf { it.first }
        if (fee < 0) refuse(400, "The outputs pay more than the inputs hold")
        val height = confirm(network)
        val now = System.currentTimeMillis()
        btcTxs(network)[tx.txid] = BtcTx(tx.txid, tx.inputs, tx.outputs, height, now, fee, tx.size)
        val from = btcAddress(spent.first().script, network)
        tx.outputs.map { btcAddress(it.second, network) to it.first }.filter { it.first != from }.forEachIndexed { i, (to, value) ->
            record(Transfer(network, tx.txid, height, now, from, to, code, value.toBigInteger(), if (i == 0) fee.toBigInteger() else BigInteger.ZERO))
        }
        return tx.txid
    }

    /**
     * Checks that input [i] of [raw] (its inputs [ins], its outputs' bytes [outs]), spending the P2PKH [script], carries
     * <signature> <public key> of the key [script] names, its SIGHASH_ALL signature over the legacy (pre-segwit) digest.
     */
    private fun checkLegacy(raw: ByteArray, ins: List<Triple<ByteArray, ByteArray, ByteArray>>, outs: ByteArray, i: Int, script: ByteArray) {
        val (signature, publicKey) = parsed("Bitcoin") { Reader(ins[i].second).let { r -> r.bytes(r.varInt()) to r.bytes(r.varInt()) } }
        if (!Hash.sha256hash160(publicKey).contentEquals(script.copyOfRange(3, 23))) {
            refuse(400, "mandatory-script-verify-flag-failed (Script failed an OP_EQUALVERIFY operation)")
        }
        val signed = raw.copyOf(4) + byteArrayOf(ins.size.toByte()) +
            ins.mapIndexed { j, (outpoint, _, sequence) -> outpoint + (if (j == i) byteArrayOf(25) + script else byteArrayOf(0)) + sequence }
                .reduce(ByteArray::plus) + outs + raw.copyOfRange(raw.size - 4, raw.size) + le(1, 4)
        val (r, s) = parsed("Bitcoin") { ASN1Sequence.getInstance(signature.copyOf(signature.size - 1)).map { (it as ASN1Integer).value } }
        val curve = SECNamedCurves.getByName("secp256k1").let { ECDomainParameters(it.curve, it.g, it.n, it.h) }
        val verifier = ECDSASigner().apply { init(false, ECPublicKeyParameters(curve.curve.decodePoint(publicKey), curve)) }
        if (signature.last() != 1.toByte() || !verifier.verifySignature(sha256(sha256(signed)), r, s)) {
            refuse(400, "mandatory-script-verify-flag-failed (Signature must be zero for failed CHECK(MULTI)SIG operation)")
        }
    }

    private fun txid(bytes: ByteArray) = hex(sha256(sha256(bytes)).reversedArray())

    /** The locking script that pays [address] (bc1q..., 1... or 3...). */
    private fun btcScript(address: String): ByteArray = app.tx.TransactionBuilder.scriptOf(address)

    /** The address [script] pays on [network]; empty for a script that names none. */
    private fun btcAddress(script: ByteArray, network: String): String {
        val params = if (network == LITECOIN) NetworkParameters.LITECOIN else NetworkParameters.BITCOIN
        return when {
            script.size >= 22 && script[0] == 0.toByte() && script[1].toInt() == script.size - 2 ->
                Bech32.encode(params.segwitAddressHrp()!!, byteArrayOf(0) + Bech32.convertBits(script.copyOfRange(2, script.size), 8, 5, true)!!)
            script.size == 25 && script[0] == 0x76.toByte() -> AddressCodec.encode(params.addressHeader(), script.copyOfRange(3, 23))
            script.size == 23 && script[0] == 0xa9.toByte() -> AddressCodec.encode(params.p2shHeader(), script.copyOfRange(2, 22))
            else -> ""
        }
    }

    // ---------------------------------------------------------------- EVM chains

    private fun evm(request: JsonObject): Any? {
        val chainId = request.get("chainId").asLong
        val network = market.assets().firstOrNull { it.chainId == chainId }?.network ?: refuse(-32602, "No chain $chainId here")
        val coin = market.assetOn(network, null)!!.code
        val params = request.getAsJsonArray("params")
        fun call() = params[0].asJsonObject
        return when (val method = request.get("method").asString) {
            "eth_chainId" -> quantity(chainId.toBigInteger())
            "eth_blockNumber" -> quantity(height(network).toBigInteger())
            "eth_getBalance" -> quantity(balance(coin, params[0].asString))
            "eth_getTransactionCount" -> quantity(nonce(network, params[0].asString).toBigInteger())
            "eth_gasPrice" -> quantity(net(network).get("gas_price").asBigInteger)
            "eth_estimateGas" -> quantity(gas(network, call().text("to"), call().text("data")))
            "eth_call" -> {
                val data = call().text("data").orEmpty()
                val token = call().text("to")?.let { market.assetOn(network, it) }
                if (token == null || !data.startsWith(BALANCE_OF)) refuse(3, "execution reverted")
                "0x" + balance(token.code, "0x" + data.substring(34, 74)).toString(16).padStart(64, '0')
            }
            "eth_sendRawTransaction" -> sendEvm(network, chainId, coin, params[0].asString)
            "eth_getTransactionByHash", "eth_getTransactionReceipt" -> transfers.firstOrNull { it.network == network && it.hash == params[0].asString }
                ?.let { obj("transactionHash" to it.hash, "blockNumber" to quantity(it.height.toBigInteger()), "from" to it.from, "to" to it.to, "status" to "0x1") }
            else -> refuse(-32601, "the method $method does not exist/is not available")
        }
    }

    private fun quantity(value: BigInteger) = "0x" + value.toString(16)

    private fun nonce(network: String, address: String) = sent(network, address, 0).map { it.hash }.distinct().size

    /** The gas a call of [data] to [to] takes: the intrinsic gas, and a token transfer's storage writes. */
    private fun gas(network: String, to: String?, data: String?): BigInteger {
        val bytes = unhex(data.orEmpty())
        var gas = 21_000L + bytes.sumOf { if (it == 0.toByte()) 4L else 16L }
        if (to != null && market.assetOn(network, to) != null && data.orEmpty().startsWith(TRANSFER)) {
            gas += 5_000 + if (balance(market.assetOn(network, to)!!.code, "0x" + data!!.substring(34, 74)).signum() == 0) 20_000 else 5_000
        }
        return gas.toBigInteger()
    }

    private fun sendEvm(network: String, chainId: Long, coin: String, raw: String): String {
        val tx = parsed("EVM") { TransactionDecoder.decode(raw) } as? SignedRawTransaction ?: refuse(-32000, "transaction not signed")
        if (tx.chainId != null && tx.chainId != chainId) refuse(-32000, "invalid chain id")
        val from = tx.from.lowercase()
        if (tx.nonce != nonce(network, from).toBigInteger()) refuse(-32000, "nonce too " + if (tx.nonce < nonce(network, from).toBigInteger()) "low" else "high")
        val price = (tx.transaction as? Transaction1559)?.maxFeePerGas ?: tx.gasPrice
        val data = Numeric.prependHexPrefix(tx.data.orEmpty())
        val used = gas(network, tx.to, data)
        if (tx.gasLimit < used) refuse(-32000, "intrinsic gas too low")
        if (balance(coin, from) < tx.value + tx.gasLimit * price) refuse(-32000, "insufficient funds for gas * price + value")
        val token = tx.to?.let { market.assetOn(network, it) }?.takeIf { it.contract != null && data.startsWith(TRANSFER) }
        val to = if (token != null) "0x" + data.substring(34, 74) else tx.to.orEmpty().lowercase()
        val amount = if (token != null) BigInteger(data.substring(74, 138), 16) else tx.value
        if (token != null && balance(token.code, from) < amount) refuse(-32000, "execution reverted: transfer amount exceeds balance")
        val hash = Numeric.toHexString(Hash.sha3(Numeric.hexStringToByteArray(raw)))
        record(Transfer(network, hash, confirm(network), System.currentTimeMillis(), from, to, token?.code ?: coin, amount, used * price))
        return hash
    }

    // ---------------------------------------------------------------- Solana

    private fun blockhash(height: Long) = AddressCodec.encode(sha256("$SOLANA block $height".toByteArray()))

    /** The SPL token accounts of [owner], by mint. */
    private fun tokenAccounts(owner: String) = market.assets().filter { it.network == SOLANA && it.contract != null }
        .associate { it.contract!! to it }.filterValues { balance(it.code, owner).signum() > 0 }
        .mapValues { (mint, asset) ->
            obj("mint" to mint, "ata" to ata(owner, mint), "balance" to BigDecimal(balance(asset.code, owner), asset.decimals),
                "tokenData" to obj("mint" to mint, "decimals" to asset.decimals))
        }

    /** The owner and token of the associated token account [address] among the ledger's Solana accounts, if it is one. */
    private fun tokenAccount(address: String): Pair<String, Market.Asset>? {
        val solana = market.assets().filter { it.network == SOLANA }
        val owners = (transfers.filter { it.network == SOLANA }.flatMap { listOf(it.from, it.to) } + solana.flatMap { funds(it.code).keySet() })
            .filter { it.isNotEmpty() }.toSet()
        return solana.filter { it.contract != null }.firstNotNullOfOrNull { asset -> owners.firstOrNull { ata(it, asset.contract!!) == address }?.let { it to asset } }
    }

    /** The associated token account of [owner] for [mint]: the first program address off the curve. */
    private fun ata(owner: String, mint: String): String {
        val seeds = AddressCodec.decode(owner) + AddressCodec.decode(TOKEN_PROGRAM) + AddressCodec.decode(mint)
        val address = (255 downTo 0).asSequence()
            .map { sha256(seeds + byteArrayOf(it.toByte()) + AddressCodec.decode(ATA_PROGRAM) + "ProgramDerivedAddress".toByteArray()) }
            .first { !Ed25519.validatePublicKeyPartial(it, 0) }
        return AddressCodec.encode(address)
    }

    private fun solana(r: Routes) {
        r.on("GET", "/proxy/sol/fees") { obj("lamportsPerSignature" to net(SOLANA).get("fee").asLong) }
        r.on("GET", "/proxy/sol/account") { c -> obj("balance" to balance("sol", c.query("accountHash").orEmpty())) }
        // getMinimumBalanceForRentExemption: two years' rent of the account's bytes and its 128 bytes of metadata.
        r.on("GET", "/proxy/sol/rent") { c -> obj("lamports" to rent(c.query("dataLength")?.toLongOrNull() ?: 0L)) }
        r.on("GET", "/proxy/sol/last-block") { obj("blockhash" to blockhash(height(SOLANA)), "height" to height(SOLANA)) }
        r.on("GET", "/proxy/sol/tokens") { c -> tokenAccounts(c.query("accountHash").orEmpty()) }
        r.on("GET", "/proxy/sol/token-account") { c ->
            val mint = market.asset(c.query("asset").orEmpty())?.contract ?: c.query("asset")
            tokenAccounts(c.query("address").orEmpty())[mint] ?: refuse(404, "No token account of ${c.query("address")} for $mint")
        }
        r.on("GET", "/proxy/sol/transactions") { c ->
            val account = c.query("accountHash").orEmpty()
            // A token account's page: its owner's transfers of its mint's token.
            val all = tokenAccount(account)?.let { (owner, asset) -> history(SOLANA, owner).filter { it.asset == asset.code } }
                ?: history(SOLANA, account)
            val before = c.query("beforeHash").orEmpty()
            obj("transactions" to all.drop(if (before.isEmpty()) 0 else all.indexOfFirst { it.hash == before } + 1).take(PAGE).map {
                obj("signature" to it.hash, "slot" to it.height, "blockTime" to it.time / 1000, "from" to it.from, "to" to it.to,
                    "asset" to it.asset, "amount" to it.amount, "fee" to it.fee)
            })
        }
        r.on("POST", "/proxy/sol/pushtx") { c -> obj("hash" to pushSolana(c.json.text("tx") ?: refuse(400, "No tx"))) }
    }

    private fun rent(size: Long) = ((128 + size) * net(SOLANA).get("rent_per_byte_year").asLong * 2).toBigInteger()

    /** [amount] of [asset] moved by one instruction from the account of [from] to that of [to]. */
    private class Payment(val asset: String, val from: String, val to: String, val amount: BigInteger)

    private fun pushSolana(text: String): String {
        val raw = AddressCodec.decode(text)
        val r = Reader(raw)
        val (signatures, blockhash, instructions) = parsed("Solana") {
            val signatures = List(r.leb().toInt()) { r.bytes(64) }
            if (raw[r.i] < 0) r.i++
            val required = r.u8().also { r.u8(); r.u8() }
            val keys = List(r.leb().toInt()) { AddressCodec.encode(r.bytes(32)) }
            val blockhash = AddressCodec.encode(r.bytes(32))
            val instructions = List(r.leb().toInt()) { Triple(keys[r.u8()], List(r.leb().toInt()) { keys[r.u8()] }, r.bytes(r.leb().toInt())) }
            Triple(signatures.take(required), blockhash, instructions)
        }
        val height = height(SOLANA)
        if ((height - 150..height).none { blockhash(it) == blockhash }) refuse(400, "Blockhash not found")
        // The owners of the token accounts this transaction creates, by account.
        val created = HashMap<String, String>()
        val payments = instructions.map { (program, accounts, data) ->
            when {
                program == SYSTEM_PROGRAM && data.size == 12 && Reader(data).le(4) == 2L ->
                    Payment("sol", accounts[0], accounts[1], Reader(data.copyOfRange(4, 12)).le(8).toBigInteger())
                // The associated token account program's Create: the payer funds the rent of the owner's new token account.
                program == ATA_PROGRAM && data.isEmpty() && ata(accounts[2], accounts[3]) == accounts[1] -> {
                    if (market.assetOn(SOLANA, accounts[3])?.let { balance(it.code, accounts[2]).signum() > 0 } == true) refuse(400, "Account ${accounts[1]} already in use")
                    created[accounts[1]] = accounts[2]
                    Payment("sol", accounts[0], accounts[1], rent(165))
                }
                // The token program's Transfer (3: amount) or TransferChecked (12: amount, decimals; the mint named second).
                program == TOKEN_PROGRAM && (data.size == 9 && data[0] == 3.toByte() || data.size == 10 && data[0] == 12.toByte()) -> {
                    val checked = data[0] == 12.toByte()
                    val (owner, asset) = tokenAccount(accounts[0]) ?: refuse(400, "invalid account data for instruction")
                    val destination = accounts[if (checked) 2 else 1]
                    val to = created[destination] ?: tokenAccount(destination)?.takeIf { it.second.code == asset.code }?.first ?: refuse(400, "invalid account data for instruction")
                    if (accounts[if (checked) 3 else 2] != owner) refuse(400, "owner does not match")
                    if (checked && (accounts[1] != asset.contract || data[9].toInt() != asset.decimals)) refuse(400, "mint or decimals mismatch")
                    Payment(asset.code, owner, to, Reader(data.copyOfRange(1, 9)).le(8).toBigInteger())
                }
                else -> refuse(400, "This node runs only system transfers and token accounts' creations and transfers")
            }
        }
        val fee = net(SOLANA).get("fee").asBigInteger * signatures.size.toBigInteger()
        val from = payments.firstOrNull()?.from ?: refuse(400, "The transaction pays nothing")
        if (balance("sol", from) < payments.filter { it.asset == "sol" }.sumOf { it.amount } + fee) refuse(400, "Attempt to debit an account but found no record of a prior credit")
        for ((moved, all) in payments.filter { it.asset != "sol" }.groupBy { it.asset to it.from }) {
            if (balance(moved.first, moved.second) < all.sumOf { it.amount }) refuse(400, "insufficient funds")
        }
        val hash = AddressCodec.encode(signatures.first())
        val block = confirm(SOLANA)
        payments.forEachIndexed { i, it ->
            record(Transfer(SOLANA, hash, block, System.currentTimeMillis(), it.from, it.to, it.asset, it.amount, if (i == 0) fee else BigInteger.ZERO))
        }
        return hash
    }

    // ---------------------------------------------------------------- XRP Ledger

    private fun ripple(r: Routes) {
        r.on("GET", "/proxy/xrp/ledger") { obj("ledgerIndex" to height(RIPPLE)) }
        r.on("GET", "/proxy/xrp/fees") { obj("baseFee" to net(RIPPLE).get("base_fee").asLong, "priorityFee" to net(RIPPLE).get("priority_fee").asLong) }
        r.on("GET", "/proxy/xrp/account") { c ->
            val address = c.query("address").orEmpty()
            val balance = balance("xrp", address)
            if (balance.signum() <= 0) refuse(404, "actNotFound")
            obj("balance" to balance.toString(), "sequence" to 1 + nonce(RIPPLE, address))
        }
        r.on("GET", "/proxy/xrp/transactions") { c ->
            val all = history(RIPPLE, c.query("address").orEmpty())
            val start = c.query("marker")?.toIntOrNull() ?: 0
            obj("transactions" to all.drop(start).take(PAGE).map {
                obj("hash" to it.hash, "TransactionType" to "Payment", "Account" to it.from, "Destination" to it.to,
                    "Amount" to it.amount.toString(), "Fee" to it.fee.toString(), "ledger_index" to it.height, "date" to it.time / 1000 - 946_684_800)
            }, "marker" to (start + PAGE).takeIf { it < all.size }?.toString())
        }
        r.on("POST", "/proxy/xrp/pushtx") { c -> obj("hash" to pushRipple(unhex(c.json.text("tx") ?: refuse(400, "No tx")))) }
    }

    private fun pushRipple(blob: ByteArray): String {
        val fields = parsed("XRP") {
            val r = Reader(blob)
            val fields = HashMap<Pair<Int, Int>, ByteArray>()
            while (r.i < blob.size) {
                val head = r.u8()
                var type = head ushr 4
                var field = head and 0x0f
                if (type == 0) type = r.u8()
                if (field == 0) field = r.u8()
                val size = when (type) {
                    1 -> 2; 2 -> 4; 3 -> 8; 4 -> 16; 5 -> 32; 16 -> 1; 17 -> 20
                    6 -> if (blob[r.i] < 0) 48 else 8
                    7, 8 -> r.u8().let { if (it <= 192) it else 193 + (it - 193) * 256 + r.u8() }
                    else -> refuse(400, "Fields of type $type are not served here")
                }
                fields[type to field] = r.bytes(size)
            }
            fields
        }
        fun number(type: Int, field: Int) = fields[type to field]?.fold(0L) { acc, b -> (acc shl 8) or (b.toLong() and 0xff) }
        val account = RippleAddressValidator.encode(fields[8 to 1] ?: refuse(400, "No Account"))
        val destination = RippleAddressValidator.encode(fields[8 to 3] ?: refuse(400, "No Destination"))
        val fee = (number(6, 8) ?: refuse(400, "No Fee")) and DROPS
        if (number(2, 4) != 1L + nonce(RIPPLE, account)) refuse(400, "tefPAST_SEQ: the Sequence is not the account's next")
        if ((number(2, 27) ?: Long.MAX_VALUE) < height(RIPPLE)) refuse(400, "tefMAX_LEDGER: the LastLedgerSequence has passed")
        val balance = balance("xrp", account)
        // A Payment moves its Amount; an AccountDelete moves all the account holds but the fee.
        val amount = when (number(1, 2)) {
            0L -> ((number(6, 1) ?: refuse(400, "No Amount")) and DROPS).toBigInteger()
            21L -> balance - fee.toBigInteger()
            else -> refuse(400, "Only Payment and AccountDelete are served here")
        }
        if (balance < amount + fee.toBigInteger()) refuse(400, "tecUNFUNDED_PAYMENT")
        val hash = hex(MessageDigest.getInstance("SHA-512").digest(unhex("54584E00") + blob).copyOf(32)).uppercase()
        record(Transfer(RIPPLE, hash, confirm(RIPPLE), System.currentTimeMillis(), account, destination, "xrp", amount, fee.toBigInteger()))
        return hash
    }

    // ---------------------------------------------------------------- Tron

    /** The id of Tron block [height]: its number, then the block's hash. */
    private fun tronBlock(height: Long) = le(height, 8).reversedArray() + sha256("$TRON block $height".toByteArray()).copyOfRange(8, 32)

    private fun tronAddress(text: String) = if (text.length == 42 && text.startsWith("41")) AddressCodec.encode(0x41, unhex(text).copyOfRange(1, 21)) else text

    private fun tronAddress(bytes: ByteArray) = AddressCodec.encode(0x41, bytes.copyOfRange(bytes.size - 20, bytes.size))

    /** An account the Tron node knows: one that holds TRX or has taken part in a transfer. */
    private fun tronKnown(address: String) = balance("trx", address).signum() != 0 || history(TRON, address).isNotEmpty()

    /** The ledger's stakes of [address] ("frozen": sun by resource) and its use of its resources today ("used"). */
    private fun tronResources(address: String, key: String, type: String) =
        data.json().getAsJsonObject("tron_resources")?.getAsJsonObject(address)?.getAsJsonObject(key)?.get(type)?.asLong ?: 0L

    /** The energy a TRC-20 transfer of the token [code] to [to] burns: more where it makes [to] a holder. */
    private fun tronTransferEnergy(code: String, to: String) = if (balance(code, to).signum() == 0) 65_000 else 32_000

    private fun tron(r: Routes) {
        r.on("POST", "/proxy/trx/wallet/getaccount") { c ->
            val address = tronAddress(c.json.text("address").orEmpty())
            val balance = balance("trx", address)
            if (!tronKnown(address)) JsonObject()
            else obj("address" to address, "balance" to balance.takeIf { it.signum() > 0 }, "frozenV2" to listOf("BANDWIDTH", "ENERGY").map {
                obj("amount" to tronResources(address, "frozen", it)).apply { if (it != "BANDWIDTH") addProperty("type", it) }
            })
        }
        // The day's bandwidth (the network's free allowance, used first, then the staked) and energy; a stake gives the
        // network's amount of its resource a TRX. Zeros are left out, as a node leaves them out.
        r.on("POST", "/proxy/trx/wallet/getaccountresource") { c ->
            val address = tronAddress(c.json.text("address").orEmpty())
            fun limit(type: String) = tronResources(address, "frozen", type) * net(TRON).get(type.lowercase() + "_per_trx").asLong / 1_000_000
            val free = net(TRON).get("free_bandwidth").asLong
            val used = tronResources(address, "used", "BANDWIDTH")
            if (!tronKnown(address)) JsonObject()
            else obj(*listOf("freeNetLimit" to free, "freeNetUsed" to minOf(used, free), "NetLimit" to limit("BANDWIDTH"), "NetUsed" to used - minOf(used, free),
                "EnergyLimit" to limit("ENERGY"), "EnergyUsed" to tronResources(address, "used", "ENERGY")).filter { it.second > 0 }.toTypedArray())
        }
        r.on("POST", "/proxy/trx/wallet/getchainparameters") {
            obj("chainParameter" to listOf(
                obj("key" to "getTransactionFee", "value" to net(TRON).get("bandwidth_price").asLong),
                obj("key" to "getEnergyFee", "value" to net(TRON).get("energy_price").asLong)
            ))
        }
        r.on("POST", "/proxy/trx/wallet/getnowblock") {
            val height = height(TRON)
            obj("blockID" to hex(tronBlock(height)), "block_header" to obj("raw_data" to obj("number" to height, "timestamp" to System.currentTimeMillis() / 3000 * 3000)))
        }
        r.on("POST", "/proxy/trx/wallet/triggerconstantcontract") { c ->
            val call = c.json
            val token = market.assetOn(TRON, tronAddress(call.text("contract_address").orEmpty()))
            val selector = call.text("function_selector")
            if (token == null || selector != "balanceOf(address)" && selector != "transfer(address,uint256)") {
                obj("result" to obj("code" to "CONTRACT_VALIDATE_ERROR", "message" to "No such view function here"))
            } else if (selector == "transfer(address,uint256)") {
                // A run of a transfer, as a node estimates one: the energy it takes and its result (true).
                val to = tronAddress(unhex(call.text("parameter").orEmpty().take(64).padStart(64, '0')))
                obj("result" to obj("result" to true), "energy_used" to tronTransferEnergy(token.code, to), "constant_result" to listOf("1".padStart(64, '0')))
            } else {
                val owner = tronAddress(unhex(call.text("parameter").orEmpty().padStart(64, '0')))
                obj("result" to obj("result" to true), "constant_result" to listOf(balance(token.code, owner).toString(16).padStart(64, '0')))
            }
        }
        // TronGrid's list of an account's transactions (the TRX transfers), newest first; addresses in hex.
        r.on("GET", "/proxy/trx/v1/accounts/{address}/transactions") { c ->
            fun hexOf(address: String) = if (address.isEmpty()) "41" + "00".repeat(20) else hex(AddressCodec.decodeBase58(address))
            obj("data" to history(TRON, c.path("address")).filter { it.asset == "trx" }.take(PAGE).map {
                val transfer = obj("owner_address" to hexOf(it.from), "to_address" to hexOf(it.to), "amount" to it.amount)
                obj("txID" to it.hash, "blockNumber" to it.height, "block_timestamp" to it.time, "ret" to listOf(obj("contractRet" to "SUCCESS", "fee" to it.fee)),
                    "raw_data" to obj("contract" to listOf(obj("type" to "TransferContract", "parameter" to obj("value" to transfer)))))
            }, "success" to true)
        }
        // TronGrid's list of an account's transfers of one TRC-20 contract, newest first; addresses in base58.
        r.on("GET", "/proxy/trx/v1/accounts/{address}/transactions/trc20") { c ->
            val code = market.assetOn(TRON, c.query("contract_address"))?.code
            fun base58(address: String) = address.ifEmpty { AddressCodec.encode(0x41, ByteArray(20)) }
            obj("data" to history(TRON, c.path("address")).filter { it.asset == code }.take(PAGE).map {
                obj("transaction_id" to it.hash, "block_timestamp" to it.time, "from" to base58(it.from), "to" to base58(it.to),
                    "type" to "Transfer", "value" to it.amount.toString())
            }, "success" to true)
        }
        r.on("POST", "/proxy/trx/wallet/broadcasthex") { c ->
            try {
                obj("result" to true, "txid" to pushTron(unhex(c.json.text("transaction").orEmpty())))
            } catch (e: Refused) {
                obj("result" to false, "code" to if (e.code == 409) "DUP_TRANSACTION_ERROR" else "CONTRACT_VALIDATE_ERROR", "message" to e.message)
            }
        }
    }

    private fun pushTron(bytes: ByteArray): String {
        val raw = parsed("Tron") { proto(bytes)[1] as ByteArray }
        val (data, contract, transfer) = parsed("Tron") {
            val data = proto(raw)
            val contract = proto(data[11] as ByteArray)
            Triple(data, contract, proto(proto(contract[2] as ByteArray)[2] as ByteArray))
        }
        val txid = hex(sha256(raw))
        if (transfers.any { it.network == TRON && it.hash == txid }) refuse(409, "Transaction already in the chain")
        // The block the transaction refers to: the last one whose number ends in its two reference bytes.
        val height = height(TRON)
        val low = (data[1] as ByteArray).fold(0L) { acc, b -> (acc shl 8) or (b.toLong() and 0xff) }
        val reference = height - ((height - low) and 0xffff)
        if (!tronBlock(reference).copyOfRange(8, 16).contentEquals(data[4] as ByteArray)) refuse(400, "TaPos check error: no such reference block")
        if ((data[8] as Long) < System.currentTimeMillis()) refuse(400, "Transaction expired")
        val from = tronAddress(transfer[1] as ByteArray)
        // The bandwidth a transaction takes: its bytes and the room of its result in the block (64 bytes), as a node counts it.
        var fee = (bytes.size + 64).toBigInteger() * net(TRON).get("bandwidth_price").asBigInteger
        val (asset, to, amount) = when (contract[1] as Long) {
            1L -> Triple("trx", tronAddress(transfer[2] as ByteArray), (transfer[3] as Long).toBigInteger())
            31L -> {
                val token = market.assetOn(TRON, tronAddress(transfer[2] as ByteArray)) ?: refuse(400, "No such contract")
                val call = hex(transfer[4] as ByteArray)
                if (!call.startsWith(TRANSFER.removePrefix("0x"))) refuse(400, "Only transfer(address,uint256) is served here")
                val to = tronAddress(unhex(call.substring(8, 72)))
                fee += tronTransferEnergy(token.code, to).toBigInteger() * net(TRON).get("energy_price").asBigInteger
                if (fee > ((data[18] as? Long) ?: 0L).toBigInteger()) refuse(400, "The fee limit does not cover the energy the transfer burns")
                Triple(token.code, to, BigInteger(call.substring(72, 136), 16))
            }
            else -> refuse(400, "Only TransferContract and TriggerSmartContract are served here")
        }
        if (balance(asset, from) < amount || balance("trx", from) < fee + if (asset == "trx") amount else BigInteger.ZERO) {
            refuse(400, "Validate TransferContract error, balance is not sufficient.")
        }
        record(Transfer(TRON, txid, confirm(TRON), System.currentTimeMillis(), from, to, asset, amount, fee))
        return txid
    }

    /** The fields of a protocol buffer message, by number (the first of a repeated one). */
    private fun proto(bytes: ByteArray): Map<Int, Any> {
        val r = Reader(bytes)
        val fields = HashMap<Int, Any>()
        while (r.i < bytes.size) {
            val tag = r.leb()
            val value: Any = when ((tag and 7).toInt()) {
                0 -> r.leb(); 1 -> r.bytes(8); 2 -> r.bytes(r.leb().toInt()); 5 -> r.bytes(4)
                else -> refuse(400, "Not a protocol buffer")
            }
            fields.putIfAbsent((tag ushr 3).toInt(), value)
        }
        return fields
    }

    // ---------------------------------------------------------------- TON

    private fun ton(r: Routes) {
        r.on("GET", "/proxy/ton/balance/{address}") { c ->
            obj("ok" to true, "result" to obj("@type" to "raw.fullAccountState", "balance" to balance("ton", c.path("address")).toString()))
        }
        r.on("POST", "/proxy/ton/estimate-fee") { c ->
            // The basechain's prices: forwarding a message of so many bits and cells, and a wallet's transfer's gas.
            val body = c.json
            val bits = (body.text("body").orEmpty().length * 6 + body.text("init_code").orEmpty().length * 6 + body.text("init_data").orEmpty().length * 6).toLong()
            val forward = 400_000 + (26_214_400 * bits + 2_621_440_000 * (bits / 1023 + 1) + 65_535) / 65_536
            val gas = if (body.text("init_code").isNullOrEmpty()) 3_308 else 5_245
            obj("ok" to true, "result" to obj("source_fees" to obj("in_fwd_fee" to forward, "storage_fee" to 0, "gas_fee" to gas * 1_000L, "fwd_fee" to 400_000)))
        }
        r.on("POST", "/proxy/ton/transactions") { c ->
            val request = c.json
            val address = request.text("address").orEmpty()
            val before = request.get("time")?.asLong?.takeIf { it > 0 } ?: Long.MAX_VALUE
            obj("transactions" to history(TON, address).filter { it.time < before }.drop(request.get("offset")?.asInt ?: 0).take(PAGE).map {
                val message = obj("source" to it.from, "destination" to it.to, "value" to it.amount.toString())
                obj("hash" to it.hash, "utime" to it.time / 1000, "fee" to it.fee.toString(),
                    "in_msg" to if (it.to == address) message else obj("source" to "", "destination" to address, "value" to "0"),
                    "out_msgs" to if (it.to == address) emptyList() else listOf(message))
            })
        }
        // The app sends no TON transfer through the proxy (its TON sends stop at the lite client).
        r.on("POST", "/proxy/ton/send-hex-return-hash") { refuse(501, "This node takes no TON messages") }
    }

    // ---------------------------------------------------------------- bytes

    /** Runs [parse], a reading of a [chain] transaction's bytes; bytes that end too soon are refused. */
    private fun <T> parsed(chain: String, parse: () -> T): T =
        try { parse() } catch (e: RuntimeException) { refuse(400, "Not a $chain transaction: ${e.message}") }

    private fun le(value: Long, size: Int) = ByteArray(size) { (value shr (8 * it)).toByte() }

    private class Reader(val b: ByteArray) {
        var i = 0

        fun u8(): Int = b[i++].toInt() and 0xff
        fun bytes(n: Int): ByteArray = b.copyOfRange(i, i + n).also { i += n }
        fun le(n: Int): Long = (0 until n).fold(0L) { acc, k -> acc or ((b[i + k].toLong() and 0xff) shl (8 * k)) }.also { i += n }

        /** Bitcoin's variable-length integer. */
        fun varInt(): Int = when (val first = u8()) {
            0xfd -> le(2).toInt(); 0xfe -> le(4).toInt(); 0xff -> le(8).toInt(); else -> first
        }

        /** A little-endian base-128 integer (a protocol buffer varint, Solana's compact-u16). */
        fun leb(): Long {
            var value = 0L
            var shift = 0
            while (true) {
                val next = u8()
                value = value or ((next and 0x7f).toLong() shl shift)
                if (next < 0x80) return value
                shift += 7
            }
        }
    }

    private companion object {
        const val BITCOIN = "bitcoin"
        const val LITECOIN = "litecoin"
        /** The Bitcoin-like networks (unspent outputs), with the asset code of their coin. */
        val UTXO = mapOf(BITCOIN to "btc", LITECOIN to "ltc")
        const val SOLANA = "solana"
        const val RIPPLE = "ripple"
        const val TRON = "tron"
        const val TON = "ton"
        const val PAGE = 20
        const val BALANCE_OF = "0x70a08231"
        const val TRANSFER = "0xa9059cbb"
        const val DROPS = 0x3FFFFFFFFFFFFFFFL
        const val SYSTEM_PROGRAM = "11111111111111111111111111111111"
        const val TOKEN_PROGRAM = "TokenkegQfeZyiNwAJbNbGKPFXCWuBvf9Ss623VQ5DA"
        const val ATA_PROGRAM = "ATokenGPvbdGVxr1b2hvZbsiqW5xWH25efTNsLJA8knL"
    }
}
