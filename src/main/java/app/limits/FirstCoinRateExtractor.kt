package app.limits

import collections.CollectionUtils
import java.math.BigDecimal
import func.ThrowingFunction
import rates.CoinUsdRate

/**
 * Takes the rate of the first entry, or zero when there is none.
 */
internal object FirstCoinRateExtractor : ThrowingFunction<Any, Any> {
    /**
     * The argument must be a List. An empty list or a null rate yields zero, and SendLimitCheck
     * then prices the send at zero.
     */
    override fun apply(list: Any): Any =
        (CollectionUtils.firstOrNull(list as List<*>) as CoinUsdRate?)
            ?.rate ?: BigDecimal.ZERO
}
