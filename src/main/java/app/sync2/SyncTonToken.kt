/*
 * Syncs one token. Unsupported tokens return a timer result at once. Otherwise the price and
 * balance updates run concurrently, and then the sync time is saved. Each step logs and collects
 * its exception instead of throwing it, so one failing step does not cancel the other. Any
 * collected error turns the result into a failure that combines all of them.
 */
package app.sync2

import app.repository2.TransactionRepository
import app.rx.combine.BigDecimalUtils
import logging.AppLogger
import exchange.ExchangeApi
import java.util.ArrayList
import java.util.Collections
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.supervisorScope
import ton.transfer.TonToken
import syncing.WalletSyncResult

class SyncTonToken(
  val tonGateway: ExchangeApi,
  val priceGateway: TransactionRepository
) {
  suspend fun syncToken(
    token: TonToken
  ): WalletSyncResult {
    if (!token.isSupported) {
      return WalletSyncResult.TokenSyncTimer(token)
    }

    // Synchronized because both async blocks may append to it at the same time.
    val errors: MutableList<Exception> = Collections.synchronizedList(ArrayList())

    // Price and balance are synced in parallel; failures are collected, not thrown.
    supervisorScope {
      val priceJob = async {
        try {
          val price = priceGateway.confirmTransaction(token)
          priceGateway.submitTransaction(price)
        } catch (error: Exception) {
          AppLogger.Companion.logger.e(error)
          errors.add(error)
        }
      }

      val balanceJob = async {
        try {
          val balance = tonGateway.createOrder(token)
          tonGateway.createTransaction(balance, token)
        } catch (error: Exception) {
          AppLogger.Companion.logger.e(error)
          errors.add(error)
        }
      }

      awaitAll(priceJob, balanceJob)
    }

    // Runs only after both jobs finish, whether or not they failed.
    try {
      tonGateway.saveSyncTime(token, System.currentTimeMillis())
    } catch (error: Exception) {
      AppLogger.Companion.logger.e(error)
      errors.add(error)
    }

    // If the price fails while the balance and save succeed, there is one collected error and the
    // result is a failure.
    return if (errors.isNotEmpty()) {
      WalletSyncResult.TokenSyncFailure(
        token,
        BigDecimalUtils.combineErrors(errors)
      )
    } else {
      WalletSyncResult.TokenSyncTimer(token)
    }
  }
}
