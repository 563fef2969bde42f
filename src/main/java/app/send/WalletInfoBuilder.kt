/*
 * Builds a WalletInfo from fetched address data. It derives signing keys for each address index
 * and keeps only the UTXOs whose address has a derived key. It stores them sorted by OrderByAmount
 * and sums their amounts as the balance. Transactions that share an id are merged across both
 * chains. The key reads block the calling thread. The block height is left at zero;
 * WalletInfoLoader fills it in afterwards.
 */
package app.send

import account.Account
import account.WalletAddressDetails.BipAddress
import address.AddressUtils
import bip32.Bip32Key
import io.reactivex.rxjava3.functions.Function
import java.math.BigInteger
import keys.KeyType
import signing.SigningKey
import utxo.UtxoEntry

class WalletInfoBuilder(
    private val walletRepository: WalletInfoUseCase,
    private val networkConfig: Account
) : Function<WalletInfoUseCase.Addresses, WalletInfoUseCase.WalletInfo> {
    override fun apply(addresses: WalletInfoUseCase.Addresses): WalletInfoUseCase.WalletInfo {
        // This maps a derived address string to its signing key. With 3 external addresses,
        // indices 0 to 3 give four entries.
        val paths = mutableMapOf<String, SigningKey>()
        val storage = walletRepository.storage
        val network = networkConfig.networkConfig
        val externalKeys = storage.externalKey(network).blockingGet()
        val internalKeys = storage.internalKey(network).blockingGet()

        // Keys are derived up to and including the index equal to the address count
        for (i in 0..addresses.externalAddresses.size) {
            val path = AddressUtils.deriveAddress(externalKeys, i).asString()
            paths[path] = SigningKey(Bip32Key.derive(externalKeys, i), KeyType.STANDARD)
        }

        for (i in 0..addresses.internalAddresses.size) {
            val path = AddressUtils.deriveAddress(internalKeys, i).asString()
            paths[path] = SigningKey(Bip32Key.derive(internalKeys, i), KeyType.STANDARD)
        }

        // A set removes outputs that are listed under more than one address, judged by Output
        // equality.
        val utxos = mutableSetOf<BipAddress.Output>()
        addresses.externalAddresses.forEach {
            utxos.addAll(it.unspentOutputs)
        }

        addresses.internalAddresses.forEach {
            utxos.addAll(it.unspentOutputs)
        }

        // Outputs whose address has no derived key are dropped, so they count toward neither the
        // stored UTXOs nor the balance.
        val filterList = mutableSetOf<UtxoEntry>()
        utxos.forEach { change ->
            if (paths.containsKey(change.address)) {
                paths[change.address]?.let { key ->
                    filterList.add(UtxoEntry(change.transactionId, change.index, change.assetData, change.amount, key, change.height))
                }
            }
        }

        val filtered = filterList.sortedWith(OrderByAmount())
        storage.saveUtxos(filtered, network)

        // For example, kept amounts of 5 and 7 give a balance of 12. No UTXOs give zero.
        val balance = filtered.fold(BigInteger.ZERO) { acc, utxo -> acc.add(utxo.amount) }

        // The map is keyed by transaction id. When an id repeats, its inputs and outputs are
        // appended to the first transaction object in place, mutating it.
        val usedAddresses = HashMap<String, BipAddress>()
        addresses.externalAddresses.forEach {
            it.transactions.forEach { address ->
                if (usedAddresses.containsKey(address.id)) {
                    usedAddresses[address.id]!!.inputs.addAll(address.inputs)
                    usedAddresses[address.id]!!.outputs.addAll(address.outputs)
                } else {
                    usedAddresses[address.id] = address
                }
            }
        }

        addresses.internalAddresses.forEach {
            it.transactions.forEach { address ->
                if (usedAddresses.containsKey(address.id)) {
                    usedAddresses[address.id]!!.inputs.addAll(address.inputs)
                    usedAddresses[address.id]!!.outputs.addAll(address.outputs)
                } else {
                    usedAddresses[address.id] = address
                }
            }
        }
        return WalletInfoUseCase.WalletInfo(
            addresses,
            usedAddresses.values.toList(),
            BigInteger.ZERO,
            balance
        )
    }
}
