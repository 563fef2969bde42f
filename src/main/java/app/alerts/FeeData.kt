package app.alerts

import java.math.BigInteger

/** The gas settings an EVM transaction is signed with. */
object FeeData {

    /** Gas settings of one transaction: a gas price (legacy) or a fee cap and tip (EIP-1559). */
    sealed class Fee(val gasLimit: BigInteger) {

        class Legacy(val gasPrice: BigInteger, gasLimit: BigInteger) : Fee(gasLimit)

        /** [baseFee] is the block's base fee the cap was computed from. */
        class Eip1559(
            val maxPriorityFeePerGas: BigInteger,
            val maxFeePerGas: BigInteger,
            val baseFee: BigInteger,
            gasLimit: BigInteger
        ) : Fee(gasLimit)
    }
}
