/*
 * Bundles the gateway, send repository and lite client that send steps read.
 */
package app.sync2

import app.send2.SendRepository
import exchange.ExchangeApi
import liteclient.LiteClient

class SendTonDeps(
  val tonGateway: ExchangeApi,
  val sendRepository: SendRepository,
  val liteClient: LiteClient
)
