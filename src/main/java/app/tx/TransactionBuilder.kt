package app.tx

import addresses.AddressType
import app.btc.keys.TxCacheEntry
import app.support.AddressCodec
import app.support.Bech32
import app.support.HexUtils
import app.codec.CodecDefault
import app.mapper.NotificationMapper
import app.tx.script.ScriptFactory
import app.tx.script.SignatureFactory
import app.bitcoin.Network
import app.network.NetworkParameters
import org.web3j.crypto.Hash
import java.io.ByteArrayOutputStream

/**
 * Builds a Bitcoin transaction that spends native segwit (P2WPKH) or, when all its inputs' keys are of that
 * type, legacy (P2PKH) outputs: its inputs, the payments ([addOutput]), the fee, and the change (what the inputs
 * hold beyond payments and fee) to [changeAddress]. [build] signs each input with its key, SIGHASH_ALL: segwit
 * inputs by BIP-143 in a witness, legacy ones by the pre-segwit digest in a scriptSig (<signature> <public key>).
 */
class TransactionBuilder(private val network: NetworkParameters = NetworkParameters.BITCOIN) {

    /**
     * A Bitcoin Cash builder: inputs spend P2PKH outputs (their hashes given in serialization order),
     * payments go to [params]'s legacy addresses, and [build] signs each input as Bitcoin Cash does
     * (the BIP-143 digest with SIGHASH_ALL | FORKID), writing them in the legacy layout without witnesses.
     */
    constructor(
        codec: CodecDefault, scripts: ScriptFactory, signatures: SignatureFactory, mapper: NotificationMapper, params: Network
    ) : this() {
        cash = CashParts(scripts, signatures, params)
    }

    private class CashParts(val scripts: ScriptFactory, val signatures: SignatureFactory, val params: Network)

    private var cash: CashParts? = null

    private class Input(val hash: ByteArray, val index: Int, val value: Long, val keyInfo: TxCacheEntry)

    private val inputs = ArrayList<Input>()
    private val outputs = ArrayList<Pair<Long, ByteArray>>()
    private var fee = 0L

    /** Where the change goes. */
    var changeAddress: String? = null

    fun setFee(fee: Long) {
        this.fee = fee
    }

    /** Pays [value] satoshi to [address] (of the builder's network: 1..., 3... or bc1q... on Bitcoin). */
    fun addOutput(value: Long, address: String) {
        outputs.add(value to scriptFor(address))
    }

    private fun scriptFor(address: String): ByteArray = cash?.let { it.scripts.payTo(address, it.params) } ?: scriptOf(address, network)

    /** The signed transaction; throws IllegalStateException when the inputs don't cover payments and fee. */
    fun build(): Result {
        val change = inputs.sumOf { it.value } - outputs.sumOf { it.first } - fee
        check(change >= 0) { "The inputs hold less than the amount and fee" }
        val paid = if (change > 0) outputs + (change to scriptFor(changeAddress!!)) else outputs
        val cash = cash
        val outpoints = inputs.map { (if (cash != null) it.hash else it.hash.reversedArray()) + int32(it.index) }
        val outputBytes = paid.map { (value, script) -> int64(value) + varInt(script.size) + script }
        val sequence = int32(-1)
        val hashPrevouts = sha256d(outpoints.join())
        val hashSequence = sha256d(inputs.map { sequence }.join())
        val hashOutputs = sha256d(outputBytes.join())
        val outs = varInt(outputBytes.size) + outputBytes.join()
        fun legacyIns(scripts: List<ByteArray>) =
            varInt(inputs.size) + outpoints.mapIndexed { i, outpoint -> outpoint + varInt(scripts[i].size) + scripts[i] + sequence }.join()
        if (cash != null || inputs.all { it.keyInfo.type == AddressType.P2PKH }) {
            val scriptSigs = inputs.mapIndexed { i, input ->
                val key = input.keyInfo.key
                val signature = if (cash != null) {
                    val scriptCode = cash.scripts.payToKeyHash(key.bytes)
                    val preimage = int32(VERSION) + hashPrevouts + hashSequence + outpoints[i] + varInt(scriptCode.size) + scriptCode +
                        int64(input.value) + sequence + hashOutputs + int32(0) + int32(SignatureFactory.SIGHASH_ALL_FORKID)
                    cash.signatures.sign(key, sha256d(preimage))
                } else {
                    // The legacy digest: the transaction with this input's scriptSig the script it spends, the others' empty.
                    val scripts = inputs.indices.map { if (it == i) payToKeyHash(key.bytes) else ByteArray(0) }
                    key.sign(sha256d(int32(VERSION) + legacyIns(scripts) + outs + int32(0) + int32(SIGHASH_ALL))) + SIGHASH_ALL.toByte()
                }
                varInt(signature.size) + signature + varInt(key.publicKey.size) + key.publicKey
            }
            val raw = int32(VERSION) + legacyIns(scriptSigs) + outs + int32(0)
            return Result(HexUtils.encode(raw), HexUtils.encode(sha256d(raw).reversedArray()))
        }
        val witnesses = inputs.mapIndexed { i, input ->
            val key = input.keyInfo.key
            val scriptCode = byteArrayOf(0x19) + payToKeyHash(key.bytes)
            val preimage = int32(VERSION) + hashPrevouts + hashSequence + outpoints[i] + scriptCode + int64(input.value) +
                sequence + hashOutputs + int32(0) + int32(SIGHASH_ALL)
            val signature = key.sign(sha256d(preimage)) + SIGHASH_ALL.toByte()
            byteArrayOf(2) + varInt(signature.size) + signature + varInt(key.publicKey.size) + key.publicKey
        }
        val ins = varInt(inputs.size) + outpoints.map { it + byteArrayOf(0) + sequence }.join()
        val stripped = int32(VERSION) + ins + outs + int32(0)
        val body = int32(VERSION) + byteArrayOf(0, 1) + ins + outs + witnesses.join() + int32(0)
        return Result(HexUtils.encode(body), HexUtils.encode(sha256d(stripped).reversedArray()))
    }

    /** A signed transaction: [body] its bytes in hex; [hash] its id (the double SHA-256 of it without witnesses, reversed). */
    class Result(val body: String, private val txid: String) {
        fun hash(): String = txid

        /** The transaction's id (as [hash]). */
        val txId: String get() = txid

        /** The transaction's bytes in hex (as [body]). */
        fun rawHex(): String = body
    }

    companion object {
        private const val VERSION = 2
        private const val SIGHASH_ALL = 1

        /** Spends output [index] of the transaction [hash] (its id's bytes), holding [value] satoshi in [script], with [keyInfo]'s key. */
        @JvmStatic
        fun addInput(builder: TransactionBuilder, hash: ByteArray, index: Int, script: String, value: Long, keyInfo: TxCacheEntry) {
            builder.inputs.add(Input(hash, index, value, keyInfo))
        }

        /**
         * The locking script that pays [address]: P2WPKH for bech32, else P2PKH or P2SH by its Base58Check version on
         * [network] (Litecoin's P2SH also by Bitcoin's version 5, which its 3... addresses still use).
         */
        internal fun scriptOf(address: String, network: NetworkParameters = NetworkParameters.BITCOIN): ByteArray {
            val segwit = Bech32.decode(address)
            if (segwit != null) {
                val program = Bech32.convertBits(segwit.data.copyOfRange(1, segwit.data.size), 5, 8, false)!!
                return byteArrayOf(segwit.data[0], program.size.toByte()) + program
            }
            val decoded = AddressCodec.decodeBase58(address)
            val hash = decoded.copyOfRange(1, decoded.size)
            return when (decoded[0].toInt()) {
                network.addressHeader() -> payToKeyHash(hash)
                network.p2shHeader(), NetworkParameters.BITCOIN.p2shHeader() -> byteArrayOf(0xa9.toByte(), 0x14) + hash + byteArrayOf(0x87.toByte())
                else -> throw IllegalArgumentException("Not an address of this network: $address")
            }
        }

        /** The P2PKH locking script of the key hash [hash]: OP_DUP OP_HASH160 <hash> OP_EQUALVERIFY OP_CHECKSIG. */
        private fun payToKeyHash(hash: ByteArray) = byteArrayOf(0x76, 0xa9.toByte(), 0x14) + hash + byteArrayOf(0x88.toByte(), 0xac.toByte())

        private fun sha256d(bytes: ByteArray): ByteArray = Hash.sha256(Hash.sha256(bytes))

        private fun int32(value: Int) = ByteArray(4) { (value shr (8 * it)).toByte() }

        private fun int64(value: Long) = ByteArray(8) { (value shr (8 * it)).toByte() }

        private fun varInt(value: Int): ByteArray =
            if (value < 0xfd) byteArrayOf(value.toByte()) else byteArrayOf(0xfd.toByte()) + int32(value).copyOf(2)

        private fun List<ByteArray>.join(): ByteArray = fold(ByteArrayOutputStream()) { out, b -> out.apply { write(b) } }.toByteArray()
    }
}
