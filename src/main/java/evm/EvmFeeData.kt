package evm

import java.math.BigInteger

/**
 * What an EVM node says a transfer costs now, in wei: the [gasLimit] it takes and, by [feeType],
 * the [gasPrice] (LEGACY) or the [baseFee] and [priorityFee] (EIP1559); an L2 [layer] also charges
 * [l1DataFee] for posting the data to L1. [chain] names the chain.
 */
class EvmFeeData(
    val layer: EvmChainLayer,
    val feeType: EvmFeeType,
    val gasLimit: BigInteger,
    val chain: String,
    val gasPrice: BigInteger = BigInteger.ZERO,
    val baseFee: BigInteger = BigInteger.ZERO,
    val priorityFee: BigInteger = BigInteger.ZERO,
    val l1DataFee: BigInteger = BigInteger.ZERO
)
