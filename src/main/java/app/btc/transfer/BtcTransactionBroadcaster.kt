package app.btc.transfer

import app.alerts.Fee
import app.btc.keys.TxCacheEntry
import app.btc.model.BtcWalletData
import app.btc.sync.AddressKeys
import app.btc.wallet.ProviderOutputs
import app.evm.response.PushTxResponse
import app.network.NetworkParameters
import app.send2.TransactionBroadcaster
import app.support.HexUtils
import app.tx.TransactionBuilder
import app.wallet.bitcoin.BitcoinWallet
import app.xrp.api.request.PushTxRequest
import bitcoin.BitcoinApi
import datasource.SessionCodec
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.rx3.rxSingle
import requests.AllRequest
import utxo.UtxoEntry
import wallet.Wallet
import wallet.setup.CredentialStore
import java.math.BigDecimal

/**
 * Sends a Bitcoin wallet's transfer: the keys of its account's first receiving and change addresses
 * come from its credential's seed (the account of its address type: m/84'/0'/0' for segwit, m/44'/0'/0' for legacy),
 * the server's proxy lists their unspent outputs, the largest are spent until they pass amount, fee and a 1000
 * satoshi buffer, the change goes to the account's first change address (/1/0), and the signed transaction is pushed through the proxy; gives
 * the hash the proxy reports. Other wallets' transfers go to [others].
 */
class BtcTransactionBroadcaster(
    private val api: BitcoinApi,
    private val credentials: CredentialStore,
    private val gateway: SessionCodec,
    private val others: TransactionBroadcaster
) : TransactionBroadcaster {

    override fun broadcast(wallet: Wallet, address: String, amount: BigDecimal, fee: Fee, destinationTag: Long?): Single<String> {
        if (wallet !is BitcoinWallet) return others.broadcast(wallet, address, amount, fee, destinationTag)
        val keys = HashMap<String, TxCacheEntry>()
        var change = wallet.address
        return credentials.credentials()
            .map { list -> BtcWalletData.of(list.first { it.idCredential == wallet.credentialId }.seed.target, wallet.addressType) }
            .flatMap { account ->
                runBlocking { UtxoExtractor(ModernBtcHolder(gateway), account, ProviderOutputs(emptyList(), emptyList()), keys)(this) }
                change = AddressKeys.addressFor(gateway.changeKey(account), account, 0)
                api.getAll(AllRequest(keys.keys.toList()))
            }
            .map { all ->
                val unspent = all.utxos.map { UtxoEntry(it.txid, it.vout, it.script, it.value, it.address, it.height) }
                sign(unspent.sortedWith(DescendingValueComparator<UtxoEntry>()), keys, change, address, amount, fee.amount())
            }
            .flatMap { tx -> rxSingle { api.pushTx(PushTxRequest(tx.body)) } }
            .map(PushTxResponse::hash)
    }

    companion object {
        /**
         * The transaction paying [amount] to [recipient] from the first of [unspent] that pass amount, fee and 1000 satoshi
         * (Bitcoin's and Litecoin's segwit outputs alike, and Bitcoin's legacy ones), [recipient] an address of [network].
         */
        internal fun sign(
            unspent: List<UtxoEntry>, keys: Map<String, TxCacheEntry>, change: String, recipient: String,
            amount: BigDecimal, fee: BigDecimal, network: NetworkParameters = NetworkParameters.BITCOIN
        ): TransactionBuilder.Result {
            val valueSatoshis = amount.scaleByPowerOfTen(8).toLong()
            val feeSatoshis = fee.scaleByPowerOfTen(8).toLong()
            val builder = TransactionBuilder(network)
            var total = 0L
            for (entry in unspent) {
                if (total > valueSatoshis + feeSatoshis + 1000) break
                total += entry.value
                TransactionBuilder.addInput(builder, HexUtils.decode(entry.transactionId), entry.index, entry.assetData.orEmpty(), entry.value, keys.getValue(entry.key))
            }
            check(total > valueSatoshis + feeSatoshis + 1000) { "The wallet holds too little for the amount and the fee" }
            builder.setFee(feeSatoshis)
            builder.changeAddress = change
            builder.addOutput(valueSatoshis, recipient)
            return builder.build()
        }
    }
}
