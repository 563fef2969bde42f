package app.mappers

import app.wallet.storage.EvmBlockRecord
import app.wallet.storage.EvmErc20Token
import app.wallet.storage.EvmTokenBalance
import app.wallet.storage.EvmTransaction
import status.TransactionStatus
import java.math.BigInteger

/** The amount of the ERC-20 token [tokenWalletId] that one transfer of the account [address] on [chainId] moved. */
class Erc20TransferBalance(
    val tokenWalletId: String,
    val address: String,
    val chainId: Long,
    val amount: BigInteger
) : EvmTokenBalance

/**
 * The token balance record a fetched [transaction] of the token contract [token] gives the EVM wallet
 * [wallet]; a failed transfer moved nothing and gives none.
 */
fun toTokenBalance(transaction: EvmTransaction, wallet: EvmBlockRecord, token: EvmErc20Token): EvmTokenBalance? =
    if (transaction.status == TransactionStatus.FAILED) null
    else Erc20TransferBalance(token.walletId, wallet.address, wallet.chainId, transaction.value)
