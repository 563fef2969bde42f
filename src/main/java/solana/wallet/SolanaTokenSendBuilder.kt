/*
 * Builds and signs a token transfer from the sender's token account spl to the destination
 * address. The amount is scaled by the token's decimals into integer units and the mint comes from
 * decoding contractAddress. The sender pays fees and signs, and the result carries the encoded
 * serialized transaction.
 */
package solana.wallet

import app.crypto.Ed25519KeyPair
import app.crypto.PublicKey
import app.support.AddressCodec
import app.transaction2.TransactionBuilder
import app.solana.SolanaDestination
import app.wallet9.SolanaToken
import transfers.TransferTransaction
import java.math.BigDecimal
import functions.ThrowingFunction8
import solana.TokenProgram

class SolanaTokenSendBuilder : ThrowingFunction8<PublicKey, BigDecimal, SolanaToken, PublicKey, Ed25519KeyPair, String, SolanaDestination, PublicKey, TransferTransaction> {
	override operator fun invoke(receiver: PublicKey, amount: BigDecimal, wallet: SolanaToken, sender: PublicKey, signer: Ed25519KeyPair, blockhash: String, destination: SolanaDestination, spl: PublicKey): TransferTransaction {
		// toLong drops any fraction past the token's decimals: 2.5 with 6 decimals yields 2500000.
		val lamports = amount.scaleByPowerOfTen(wallet.decimals).toLong()
		val token = PublicKey(AddressCodec.decode(wallet.contractAddress))

		val tx = TransactionBuilder(blockhash)
		val destAddr = destination.address

		// The receiver's associated token account is created in the same transaction when it does not exist yet.
		if (destination is SolanaDestination.Associated) {
			tx.addInstruction(TokenProgram.buildCreateAssociatedAccount(destAddr, sender, token, receiver))
		}
		// The create instruction, when present, is added first, so the account exists before the
		// transfer runs.
		tx.addInstruction(TokenProgram.buildTransfer(spl, destAddr, lamports, sender))
		tx.feePayer = sender
		tx.sign(listOf(signer))

		return TransferTransaction(sender.toBase58(), receiver.toBase58(), "", amount, BigDecimal.ZERO, AddressCodec.encode(tx.serialize()), wallet, null)
	}
}
