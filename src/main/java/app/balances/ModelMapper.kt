/*
 * Kind 0 maps a BuyData's detail items to AccountCodes; any other kind parses a String with
 * BigDecimalUtils.
 */
package app.balances

import buy.BuyData
import selection.AccountCode
import app.rx.combine.BigDecimalUtils

class ModelMapper(val kind: Int) : (Any) -> Any {
    override fun invoke(architecture: Any) = when (kind) {
        0 -> (architecture as BuyData).details.items.map { AccountCode(it) }
        else -> BigDecimalUtils.parse(architecture as String)
    }
}
