/*
 * Holds the token repository and the send repository that the transfer callbacks use.
 */
package app.btc.transfer

import app.repository2.TokenRepository
import app.send2.SendRepository

class TransferDependencies(
	val wpBitcoinGateway: TokenRepository,
	val sendRepository: SendRepository,
)
