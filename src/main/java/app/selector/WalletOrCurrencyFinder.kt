/*
 * Finds the first list entry whose key equals the given string: kind 0 compares a
 * WalletAssetItem's asset id, and any other kind compares an AddressSource's currency code.
 */
package app.selector

import selectormodel.WalletAssetItem
import sources.AddressSource

class WalletOrCurrencyFinder(
    val items: List<*>,
    val kind: Int
) : (String) -> Any {

    override fun invoke(value: String): Any {
        when (kind) {
            0 -> {
                for (item in items as List<WalletAssetItem>) {
                    if (item.asset.id == value) {
                        return item
                    }
                }
                // An empty list or no match throws NoSuchElementException; when keys are
                // duplicated, the earliest entry wins.
                throw NoSuchElementException("Collection contains no element matching the predicate.")
            }
            else -> {
                for (item in items as List<AddressSource>) {
                    if (item.currency.code == value) {
                        return item
                    }
                }
                throw NoSuchElementException("Collection contains no element matching the predicate.")
            }
        }
    }
}
