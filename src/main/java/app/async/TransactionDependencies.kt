/*
 * Holds the Dogecoin gateway and transaction converter shared by the transaction loading steps.
 */
package app.async

import doge.DogeGateway
import app.mapper.TxConverter

internal class TransactionDependencies(val dogeGateway: DogeGateway, val transactionViewModelMapper: TxConverter)
