/*
 * Turns an event into a SolanaDestination. An on-chain event's string value is decoded directly
 * into a Direct destination, and otherwise an address is derived with findProgramAddress and
 * returned as Associated.
 */
package solana.wallet

import app.crypto.PublicKey
import app.support.AddressCodec
import app.solana.SolanaDestination
import app.wallet9.SolanaToken
import func.ThrowingFunction
import common.EventWrapper
import solana.TokenProgram

class ToSolanaDestination(val mintAddress: String, val wallet: SolanaToken): ThrowingFunction<EventWrapper<*>, SolanaDestination> {
	override fun apply(data: EventWrapper<*>): SolanaDestination {
		if (data.isOnChain) {
			val addressString = data.value as String
			return SolanaDestination.Direct(PublicKey(AddressCodec.decode(addressString)))
		} else {
			// Derives the associated token account from the owner, the token program and the token's mint.
			val buyer = PublicKey.fromString(mintAddress)
			val splProgramId = TokenProgram.PROGRAM_ID.toByteArray()
			val programId = PublicKey.fromString(wallet.contractAddress)
			// Seeds go in this order: mintAddress bytes, the token program id, then
			// contractAddress bytes; another order gives a different derived address.
			val addressList = arrayListOf(buyer.toByteArray(), splProgramId, programId.toByteArray())
			val aspaProgramId = TokenProgram.ASSOCIATED_TOKEN_PROGRAM_ID
			val result = PublicKey.findProgramAddress(addressList, aspaProgramId)

			return SolanaDestination.Associated(result.address)
		}
	}
}
