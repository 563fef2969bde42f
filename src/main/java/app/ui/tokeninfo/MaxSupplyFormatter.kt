/*
 * Formats a max-supply amount for display: the BigDecimal is formatted with format(false, 7) and
 * placed, followed by the token symbol, into a string resource template.
 */
package app.ui.tokeninfo

import app.balances.format
import app.token.TokenSource
import java.math.BigDecimal

class MaxSupplyFormatter(
    val host: TokenInfoHost,
    val source: TokenSource
) : Function1<Any?, Any> {

    override fun invoke(p1: Any?): Any {
        val rawAmount = p1 as BigDecimal
        val template = host.context.getString(2131952964)
        val formatted = rawAmount.format(false, 7)
        val args = arrayOf(
            formatted,
            source.symbol
        )
        return String.format(template, *args)
    }
}
