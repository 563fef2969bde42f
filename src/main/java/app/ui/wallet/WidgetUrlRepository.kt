/*
 * Builds a Wert widget URL and serves a cached snapshot of stored assets. The URL is built from
 * fixed layout and currency values plus the amount, the receiver wallet and the parent wallet's
 * network, and it comes back at once in a Single.
 */
package app.ui.wallet

import app.cache.KeyedCache
import app.mapper.DbAssetMapper
import wallet.Wallet
import app.portfolio.AssetsSnapshot
import app.trade.WidgetUrlProvider
import app.util.RxConversions
import app.wallet.storage.EvmBlockRecord
import credentials.AssetDao
import io.reactivex.rxjava3.core.Single

class WidgetUrlRepository(
    val assetDao: AssetDao,
    val dbAssetMapper: DbAssetMapper,
) : WidgetUrlProvider {

    /**
     * The loader reads all asset rows from the DAO and maps them into one AssetsSnapshot.
     */
    val assetsCache = KeyedCache<AssetsSnapshot, String> { dbAssetMapper.map(assetDao.getAll()) }

    override fun buildWidgetUrl(
        receiverWallet: Wallet,
        parentWallet: Wallet,
        amount: String,
        receiverAddress: String
    ): io.reactivex.rxjava3.core.Single<String> {
        // A blank partner id falls back to the default widget path
        val wertPartnerId = "".takeUnless { it.isBlank() } ?: "default"
        val widgetLayoutMode = "Container"

        // A parent wallet that is not an EvmBlockRecord gets Polygon as its network and POL as its
        // commodity.
        val evmParent = parentWallet as? EvmBlockRecord
        val destNetwork = evmParent?.network ?: "Polygon"
        val destChainId = evmParent?.nativeCommodity ?: "POL"

        val params = mapOf(
            "widget_layout_mode" to widgetLayoutMode,
            "currency_amount" to amount,
            "currency" to "USD",
            "address" to receiverAddress.lowercase(),
            "commodity" to receiverWallet.ticker(),
            "network" to destNetwork,
            "commodities" to "%5B%7B\"commodity\"%3A\"$destChainId\",\"network\"%3A\"$destNetwork\"%7D," +
                "%7B\"commodity\"%3A\"IPMB\",\"network\"%3A\"$destNetwork\"%7D," +
                "%7B\"commodity\"%3A\"GPRO\",\"network\"%3A\"$destNetwork\"%7D%5D"
        )
        val baseUrl = "https://widget.wert.io/%s/widget/".format(wertPartnerId)
        // mapOf keeps insertion order, so the query starts
        // widget_layout_mode=Container&currency_amount=…. It is joined to the base URL with ?
        // unless the base already holds one, in which case & is used.
        val query = params.entries.joinToString("&") { (key, value) -> "$key=$value" }
        return Single.just(if (baseUrl.contains("?")) "$baseUrl&$query" else "$baseUrl?$query")
    }

    /**
     * Assets come from the cache under the fixed key "assets" and are converted to a Single.
     */
    override fun getAssets() = RxConversions.toSingle(assetsCache.get("assets", false))

}
