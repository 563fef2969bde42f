/*
 * Combiner that keeps the asset id and ignores the paired asset update.
 */
package app.assetdetail

import io.reactivex.rxjava3.functions.BiFunction

object AssetIdSelector : BiFunction<String, AssetUpdate, String> {
    @Throws(Exception::class)
    override fun apply(assetId: String, update: AssetUpdate): String {
        return assetId
    }
}
