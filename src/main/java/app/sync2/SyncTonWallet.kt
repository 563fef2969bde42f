/*
 * Holds the gateway and repository that wallet jobs reach through their owner.
 */
package app.sync2

import app.repository2.TransactionRepository
import exchange.ExchangeApi

class SyncTonWallet(
  val tonGateway: ExchangeApi,
  val priceGateway: TransactionRepository
)
