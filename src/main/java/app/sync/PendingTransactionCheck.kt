/*
 * Reports whether the wallet's chain already has a transaction waiting to be sent. It reads
 * chainId from either EVM wallet type and loads that chain's transactions. If any of them has
 * SEND_PENDING status, it returns Pending; otherwise it returns NoPendingTransaction.
 */
package app.sync

import app.result.PendingCheckResult as CheckResult
import status.TransactionStatus
import app.wallet.error.PendingTransactionException
import app.wallet.storage.EvmBlockRecord
import app.wallet.storage.EvmErc20Token
import wallet.Wallet

class PendingTransactionCheck(
    private val walletRepository: PendingTransactionService,
    private val wallet: Wallet,
) {
    suspend fun invoke(): CheckResult {
        val l: Long
        if (wallet is EvmBlockRecord) {
            l = wallet.chainId
        } else {
            // Any wallet that is neither an EvmBlockRecord nor an EvmErc20Token is rejected here.
            if (wallet !is EvmErc20Token) {
                throw IllegalArgumentException()
            }
            l = wallet.chainId
        }
        val blockRecords = walletRepository.evmGateway.getTransactions(l)
        return if (blockRecords.any { it.status == TransactionStatus.SEND_PENDING })
            // The exception is wrapped in the result, not thrown, so callers must inspect the
            // result.
            CheckResult.Pending(PendingTransactionException())
        else
            CheckResult.NoPendingTransaction
    }
}
