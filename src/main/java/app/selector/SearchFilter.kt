/*
 * Filters a list by a text query, with the mode chosen by kind: kind 1 works on AssetItem entries
 * and any other kind on AssetHolder entries, keeping those whose asset name, title or symbol
 * contains the query, ignoring case.
 */
package app.selector

import assetholders.AssetHolder
import assetlist.AssetItem

class SearchFilter(
    val items: List<*>,
    val kind: Int
) : (String) -> Any? {

    override fun invoke(value: String): Any? = when (kind) {
        // 840 is the ISO 4217 numeric code of the US dollar.
        0 -> items.first { "840" == value }
        // The input order is kept; for example, the query "bt" keeps an asset whose symbol is
        // "BTC".
        1 -> items.filter {
            val asset = (it as AssetItem).asset
            asset.name.contains(value, ignoreCase = true) || asset.title.contains(value, ignoreCase = true) || asset.symbol.contains(value, ignoreCase = true)
        }
        else -> items.filter {
            val asset = (it as AssetHolder).asset
            asset.name.contains(value, ignoreCase = true) || asset.title.contains(value, ignoreCase = true) || asset.symbol.contains(value, ignoreCase = true)
        }
    }
}
