package wallet

import app.api.pay.response.ChangellyCombined
import currency.Currency
import java.math.BigDecimal

/** What the user holds of the coin [code] on its network, over all wallets. */
data class AssetBalance(val code: String, val amount: BigDecimal) {
    companion object {
        /** The user's balance of [item]: the sum of the holdings of its code on its network. */
        fun from(item: ChangellyCombined.Currency, holdings: List<Currency>): AssetBalance =
            AssetBalance(item.code, holdings.filter { it.code == item.code && it.network == item.network }.fold(BigDecimal.ZERO) { sum, it -> sum + it.balance })
    }
}
