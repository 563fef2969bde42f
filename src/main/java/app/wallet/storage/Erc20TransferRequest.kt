package app.wallet.storage

import java.math.BigDecimal
import java.math.BigInteger

/**
 * A signed transfer on an EVM chain: sender and recipient, memo, amount and fee, the signed
 * transaction (hex), the token sent, the gas terms, the nonce, the value field, the call data,
 * the token contract and the address the transfer is shown under. [transactionHash] is set once
 * the node accepted the transaction.
 */
class Erc20TransferRequest(
    val addressFrom: String,
    val address: String?,
    val memo: String,
    val amount: BigDecimal,
    val fee: BigDecimal,
    val signedTransaction: String,
    val token: EvmErc20Token,
    val gasLimit: BigInteger,
    val gasPrice: BigInteger?,
    val maxPriorityFee: BigInteger?,
    val baseFee: BigInteger?,
    val nonce: Long,
    val value: String,
    val data: String?,
    val contractAddress: String,
    val overrideAddress: Any?
) {
    var transactionHash: String? = null
}
