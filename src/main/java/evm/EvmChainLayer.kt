package evm

/** Where an EVM chain settles: on Ethereum itself (L1) or as a rollup that also pays for its data on L1 (L2). */
enum class EvmChainLayer {
    L1,
    L2
}
