/*
 * Returns a status code: any transaction status other than 1 gives FAILED, otherwise SEND or
 * RECEIVE by the wallet's side.
 */
package app.transaction3

import status.TransactionStatus
import transactions.Transaction

object TransactionDirectionResolver {
    @JvmStatic
    fun resolveDirection(transaction: Transaction, walletAddress: String): Int {
        if (transaction.status != 1) return TransactionStatus.FAILED.code

        // fromAddress is checked first, so a wallet on both sides counts as SEND.
        return when (walletAddress) {
            transaction.fromAddress -> TransactionStatus.SEND
            // An address on neither side also yields RECEIVE.
            transaction.toAddress -> TransactionStatus.RECEIVE
            else -> TransactionStatus.RECEIVE
        }.code
    }
}
