package app.wallet.storage

/** A balance record of an ERC-20 token, as the EVM store reads and saves them by chain. */
interface EvmTokenBalance
