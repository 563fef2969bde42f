package litecoin

import addresses.AddressType
import app.alerts.Fee
import app.bip32.ChildNumber
import app.bip32.HdKey
import app.btc.keys.TxCacheEntry
import app.btc.transfer.BtcTransactionBroadcaster
import app.btc.transfer.DescendingValueComparator
import app.network.NetworkParameters
import app.send2.TransactionBroadcaster
import app.support.Bech32
import app.wallet.ltc.LtcWallet
import app.xrp.api.request.PushTxRequest
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.rx3.rxSingle
import requests.AllRequest
import utxo.UtxoEntry
import wallet.Wallet
import wallet.setup.CredentialStore
import welderia.WeldeRiaApi
import java.math.BigDecimal

/**
 * Sends a Litecoin wallet's transfer: the keys of the first receiving and change addresses of its credential's
 * account (BIP-84, m/84'/2'/0', ltc1 addresses), their unspent outputs from the server's LTC proxy, signed as a Bitcoin segwit transfer (the change to the
 * account's first change address) and pushed through the proxy; gives the hash the proxy reports. Other
 * wallets' transfers go to [others].
 */
class LtcTransactionBroadcaster(
    private val api: WeldeRiaApi,
    private val credentials: CredentialStore,
    private val others: TransactionBroadcaster
) : TransactionBroadcaster {

    override fun broadcast(wallet: Wallet, address: String, amount: BigDecimal, fee: Fee, destinationTag: Long?): Single<String> {
        if (wallet !is LtcWallet) return others.broadcast(wallet, address, amount, fee, destinationTag)
        return credentials.credentials()
            .map { list -> keysOf(list.first { it.idCredential == wallet.credentialId }.seed.target) }
            .flatMap { keys ->
                api.getAll(AllRequest(keys.keys.toList())).map { all ->
                    val unspent = all.utxos.map { UtxoEntry(it.txid, it.vout, it.script, it.value, it.address, it.height) }
                    BtcTransactionBroadcaster.sign(
                        unspent.sortedWith(DescendingValueComparator<UtxoEntry>()), keys, keys.keys.last(), address, amount, fee.amount(), NetworkParameters.LITECOIN
                    )
                }
            }
            .flatMap { tx -> rxSingle { api.pushTx(PushTxRequest(tx.body)).hash } }
    }

    companion object {
        private val HRP = NetworkParameters.LITECOIN.segwitAddressHrp()!!

        /** The first receiving address of the Litecoin wallet of [seed] (m/84'/2'/0'/0/0). */
        fun receivingAddress(seed: ByteArray): String = keysOf(seed).keys.first()

        /** The keys of the account's first receiving (m/84'/2'/0'/0/0) and change (m/84'/2'/0'/1/0) addresses, by address, in that order. */
        fun keysOf(seed: ByteArray): Map<String, TxCacheEntry> {
            val account = intArrayOf(ChildNumber(84, true).value, ChildNumber(2, true).value, ChildNumber.ZERO_HARDENED.value)
                .fold(HdKey.fromSeed(seed)) { node, index -> HdKey.deriveChild(node, index) }
            return listOf(0, 1).map { HdKey.deriveChild(HdKey.deriveChild(account, it), 0) }.associateTo(LinkedHashMap()) { key ->
                Bech32.encode(HRP, byteArrayOf(0) + Bech32.convertBits(key.bytes, 8, 5, true)!!) to TxCacheEntry(key, AddressType.P2WPKH)
            }
        }
    }
}
