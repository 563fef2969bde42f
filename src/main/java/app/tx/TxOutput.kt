package app.tx

import addresses.AddressType

import app.network.NetworkParameters
import app.notification.WalletHandler
import app.notification.WalletTransformer
import app.script.NotificationMapper
import app.support.AddressCodec
import bytes.ByteArrayBuilder as DispatchingHandler
import app.wallet.address.AddressFactory
import java.util.regex.Pattern

/**
 * Sink for value (amount).
 * It contains info about amount of satoshi and address which can spend them by providing right script sig.
 *
 * @param amount             amount of satoshi to send
 * @param destination        address which can spend output of created transaction output
 * @param networkParameters  information about network for which this transaction output should be created
 */
class TxOutput(val amount: Long, val destination: String, scriptHelper: ScriptHelper, val scriptPubKeyProducer: NotificationMapper, networkParameters: NetworkParameters) {

    val scriptPubKey: ByteArray
    val type: AddressType

    init {
        require(!destination.isBlank()) { "Address must not be null or empty" }

        val bech32Address = networkParameters.segwitAddressHrp()
        // The bech32 prefix is tried first; base58 decoding runs only when it fails, and then the
        // first decoded byte must equal the network's P2PKH or P2SH version header.
        require(
            (bech32Address != null && destination.startsWith(bech32Address))
                || AddressCodec.decodeBase58(destination)[0] == networkParameters.addressHeader().toByte()
                || AddressCodec.decodeBase58(destination)[0] == networkParameters.p2shHeader().toByte()
        ) { "Only addresses starting with 1 (P2PKH), bc1 (P2WPKH) or 3 (P2SH) supported." }

        require(amount > 0) { "Amount of satoshi must be a positive coinValue" }
        // type decides both the scriptPubKey form below and how serialize maps it.
        this.type = AddressType.fromAddress(networkParameters, destination)
        scriptPubKey = when (type) {
            AddressType.P2PKH, AddressType.P2SH -> {
                val base58Pattern = Pattern.compile("[123456789ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnopqrstuvwxyz]+")
                require(base58Pattern.matcher(destination).matches()) { "Address must contain only base58 characters" }
                // Drops the leading version byte; the remainder is handed with type to
                // mapScriptPubKey in serialize.
                AddressCodec.decodeBase58(destination).drop(1).toByteArray()
            }
            AddressType.P2WPKH -> {
                AddressFactory.fromAddress(networkParameters, destination).script()
            }
            else -> throw IllegalArgumentException("Only addresses starting with 1 (P2PKH), bc1 (P2WPKH) or 3 (P2SH) supported.")
        }
    }

    fun serialize(): ByteArray {
        // amount, then the script length, then the script itself
        val target = scriptPubKeyProducer.mapScriptPubKey(scriptPubKey, type)
        val ds = DispatchingHandler(ByteArray(0))
        ds.writeBytes(*WalletHandler(amount).value)
        // The length counts target, the bytes actually written, not scriptPubKey.
        ds.writeBytes(*WalletTransformer(target.size.toLong()).value)
        ds.writeBytes(*target)
        return ds.toByteArray2()
    }

    override fun toString(): String {
        return "$destination $amount"
    }
}
