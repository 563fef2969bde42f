package app.wallet.storage

import fees.FeeParams
import java.math.BigDecimal
import java.math.BigInteger

/**
 * What a signed Ethereum transaction says: its fee settings, nonce, [input] (the recipient or the
 * call's argument) and the value it moves in token units.
 */
sealed class TransactionParams : FeeParams {
    abstract val nonce: BigInteger
    abstract val input: String?
    abstract val value: BigDecimal

    data class LegacyParams(
        val gasPrice: BigInteger,
        override val nonce: BigInteger,
        override val input: String?,
        override val value: BigDecimal
    ) : TransactionParams()

    data class Eip1559Params(
        val maxFeePerGas: BigInteger,
        val maxPriorityFeePerGas: BigInteger,
        override val nonce: BigInteger,
        override val input: String?,
        override val value: BigDecimal
    ) : TransactionParams()
}
