package tx

import java.math.BigDecimal

/**
 * What a transaction's details screen loads besides the transaction itself: the chain's latest block
 * number (the confirmations are counted from it) and the prices of the tokens the transaction moved,
 * by token.
 */
class TxDetailsData(
    private val blockNumber: Long,
    private val prices: Map<String, BigDecimal>
) {
    fun outputBlockNumber(): Long = blockNumber

    fun tokenPrices(): Map<String, BigDecimal> = prices
}
