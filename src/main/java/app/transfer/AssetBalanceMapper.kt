/*
 * Turns a list of native assets into AssetInfo records and hands them to the address source's
 * asset store. Each record carries the balance summed across every known UTXO asset set. Input
 * arrives as Any and is cast, so the caller must supply a List<NativeAsset>. Assets that no known
 * set holds are left out of the result.
 */
package app.transfer

import app.cardano.model.AssetInfo
import app.cardano.model.NativeAsset
import app.cardano.model.UtxoAssets
import app.util.Hex
import func.ThrowingFunction
import java.math.BigInteger

class AssetBalanceMapper<T, R>(val source: AddressSource, val knownAssets: HashSet<UtxoAssets>) : ThrowingFunction<Any, Any> {
    override fun apply(t: Any): Any {
        val nativeAssets = t as List<*>
        val result = ArrayList<AssetInfo>()
        for (na in nativeAssets as List<NativeAsset>) {
            // Finds any known set that holds an asset with the same policyId and assetName; it is
            // used only as a presence check.
            val found = knownAssets.firstOrNull { a -> a.assets.any { it.policyId == na.policyId && it.assetName == na.assetName } }
            if (found != null) {
                // Sums what all known addresses hold of this asset.
                var total = BigInteger.ZERO
                // Quantities are matched by policyId and assetName: entries of 5 and 7 of one asset
                // give 12.
                knownAssets.map { it.assets }.flatten().filter { it.policyId == na.policyId && it.assetName == na.assetName }.forEach { total = total.add(it.quantity) }
                // The asset name is stored as hex, so its bytes are decoded and read as UTF-8 text
                // for display.
                val name = String(Hex.hexToBytes(na.assetName), Charsets.UTF_8)
                val metadata = na.metadata
                // A missing ticker, description or logo becomes an empty string.
                result.add(AssetInfo(name, na.policyId, total, metadata.ticker ?: "", metadata.description ?: "", metadata.logo ?: "", na.fingerprint, na.assetName))
            }
        }
        // The mapper returns whatever store returns, not the list itself.
        return source.assets.store(result)
    }
}
