package app.wallet.storage

import java.math.BigInteger

/** The balance of the ERC-20 token [contractAddress] that a sync read, in base units. */
class EvmTokenBalance(val contractAddress: String, val balance: BigInteger)
