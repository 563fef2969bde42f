package evm

/** How an EVM chain prices gas: one gas price (LEGACY) or a base fee plus a priority tip (EIP1559). */
enum class EvmFeeType {
    LEGACY,
    EIP1559
}
