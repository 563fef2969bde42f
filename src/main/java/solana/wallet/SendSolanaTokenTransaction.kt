/*
 * Holds the gateway and send repository used by its suspend invoke.
 */
package solana.wallet

import app.send2.SendRepository
import app.wallet9.ConfigStore

class SendSolanaTokenTransaction(val solanaGateway: ConfigStore, val sendRepository: SendRepository)
