package app.wallet.model

import java.math.BigInteger

/**
 * Each side keeps its own decimals, so send and receive amounts must be scaled separately.
 */
class SwapTransaction(
    val hash: String,
    val timestamp: Long,
    val sendContract: String,
    val receiveContract: String,
    val status: Int,
    val fee: BigInteger,
    val confirmations: BigInteger,
    val sendDecimals: Int,
    val receiveDecimals: Int,
    val sendAmount: BigInteger,
    val receiveAmount: BigInteger,
    val sendShortName: String,
    val receiveShortName: String,
    val sendLightIconUrl: String,
    val sendDarkIconUrl: String,
    val receiveLightIconUrl: String,
    val receiveDarkIconUrl: String,
    val sendWalletId: String,
    val receiveWalletId: String,
    val createdAt: Long,
)
