package app.wallet.model

import java.math.BigInteger

/**
 * A row of defi_exchange_transactions. Each side keeps its own decimals, so send and receive
 * amounts must be scaled separately.
 */
class SwapTransaction(
    @JvmField val hash: String,
    @JvmField val date: Long,
    @JvmField val sendContract: String,
    @JvmField val receiveContract: String,
    @JvmField val idCredential: Int,
    @JvmField val fee: BigInteger,
    @JvmField val confirmations: BigInteger,
    @JvmField val sendDecimals: Int,
    @JvmField val receiveDecimals: Int,
    @JvmField val sendAmount: BigInteger,
    @JvmField val receiveAmount: BigInteger,
    @JvmField val sendShortName: String,
    @JvmField val receiveShortName: String,
    @JvmField val sendLightIconUrl: String,
    @JvmField val sendDarkIconUrl: String,
    @JvmField val receiveLightIconUrl: String,
    @JvmField val receiveDarkIconUrl: String,
    @JvmField val sendWalletId: String,
    @JvmField val receiveWalletId: String,
    @JvmField val chainId: Long,
)
