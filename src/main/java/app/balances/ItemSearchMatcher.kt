/*
 * Searches a list in one of two ways, picked by mode. Mode 0 returns the first ResultEvent whose
 * coin identifier exactly equals the query and throws NoSuchElementException if none does. Any
 * other mode returns every AssetItem that matches the query case-insensitively.
 */
package app.balances

import assets.AssetItem
import entries.ResultEvent

class ItemSearchMatcher<T>(
    val items: List<T>,
    val mode: Int
) :
    (String) -> Any {

    override fun invoke(searchString: String): Any = when (mode) {
        0 -> (items as List<ResultEvent>).first { it.coin.identifier == searchString }
        else -> (items as List<AssetItem>).filter {
            val account = it.accountState.account
            // Coin fields are checked only when there is no account. An empty query matches every
            // item.
            if (account != null) {
                account.name().contains(searchString, true) ||
                    account.address().contains(searchString, true)
            } else {
                val coin = it.coin
                coin.name.contains(searchString, true) ||
                    coin.title.contains(searchString, true) ||
                    coin.ticker.contains(searchString, true)
            }
        }
    }
}
