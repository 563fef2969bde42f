/*
 * Fills a caller-owned cache that maps addresses to keys for one wallet. It derives the receive
 * and change parent keys through the modern gateway, then for each index stores the derived child
 * key and the wallet type under that index's address. An address already in the cache is
 * overwritten.
 */
package app.btc.transfer

import app.bip32.HdKey
import app.btc.keys.TxCacheEntry
import app.btc.model.BtcWalletData
import app.btc.sync.AddressKeys
import app.btc.wallet.ProviderOutputs
import kotlinx.coroutines.CoroutineScope
import java.util.HashMap

internal class UtxoExtractor(
    val source: ModernBtcHolder,
    val request: BtcWalletData,
    val outputs: ProviderOutputs,
    val cache: HashMap<String, TxCacheEntry>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val codec = source.gateway.receiveKey(request)
        val receive = source.gateway.changeKey(request)

        // Indices run up to and including the entry count
        val size = outputs.receiveEntries.size
        // With 3 receive entries, indices 0 to 3 are derived, giving 4 addresses; the change loop
        // below counts the same way.
        for (index in 0..size) {
            cache[AddressKeys.addressFor(codec, request, index)] =
                TxCacheEntry(HdKey.deriveChild(codec, index), request.type)
        }

        val lastIndex = outputs.changeEntries.size
        for (index in 0..lastIndex) {
            cache[AddressKeys.addressFor(receive, request, index)] =
                TxCacheEntry(HdKey.deriveChild(receive, index), request.type)
        }
    }
}
