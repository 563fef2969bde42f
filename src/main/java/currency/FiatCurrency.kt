package currency

import app.ui.effects.ImageUrls
import java.math.BigDecimal

/**
 * A fiat currency prices can be shown in: its name, ISO [code], [symbol], the [rate] of one US
 * dollar in it, its flag icons and whether it is the one the user selected.
 */
data class FiatCurrency(
    val name: String,
    val code: String,
    val symbol: String,
    val rate: BigDecimal,
    val icons: ImageUrls?,
    val selected: Boolean
) {
    fun code(): String = code

    fun symbol(): String = symbol

    fun rate(): BigDecimal = rate
}
