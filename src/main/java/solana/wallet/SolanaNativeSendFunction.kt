/*
 * Builds and signs a native transfer transaction, and separately supplies an HMAC primitive
 * constructor for Tink. apply scales the decimal amount into whole integer units, adds a single
 * SystemProgram transfer from the sender to the decoded recipient, makes the sender fee payer,
 * signs with the given key pair and returns a TransferTransaction carrying the encoded serialized
 * bytes.
 */
package solana.wallet

import java.math.BigDecimal
import java.security.GeneralSecurityException
import func.ThrowingFunction6
import app.crypto.Ed25519KeyPair
import app.crypto.PublicKey
import app.support.AddressCodec
import app.transaction2.TransactionBuilder
import com.google.crypto.tink.Key
import com.google.crypto.tink.config.internal.TinkFipsUtil
import com.google.crypto.tink.internal.PrimitiveConstructor
import com.google.crypto.tink.mac.HmacKey
import com.google.crypto.tink.mac.internal.ChunkedHmacImpl
import wallet.Wallet
import transfers.TransferTransaction
import solana.SystemProgram

class SolanaNativeSendFunction :
	ThrowingFunction6<String, BigDecimal, Wallet, PublicKey, Ed25519KeyPair, String, TransferTransaction>,
	PrimitiveConstructor.PrimitiveConstructionFunction<Key, Any> {

	// Refuses to build the HMAC primitive when FIPS mode requires BoringCrypto and it is not available.
	@Throws(GeneralSecurityException::class)
	override fun constructPrimitive(key: Key): Any {
		val hmacKey = key as HmacKey
		val primitive = ChunkedHmacImpl(hmacKey)
		if (!TinkFipsUtil.AlgorithmFipsCompatibility.ALGORITHM_REQUIRES_BORINGCRYPTO.isCompatible()) {
			throw GeneralSecurityException("Can not use HMAC in FIPS-mode, as BoringCrypto module is not available.")
		}
		return primitive
	}

	override fun apply(to: String, value: BigDecimal, wallet: Wallet, from: PublicKey, signer: Ed25519KeyPair, blockhash: String): TransferTransaction {
		// toLong drops any fraction left after scaling: 1.5 with 9 decimals gives 1500000000,
		// while 1.0000000001 also gives 1000000000.
		val amount = value.scaleByPowerOfTen(wallet.decimals()).toLong()
		val transferInstruction = SystemProgram.buildTransfer(from, PublicKey(AddressCodec.decode(to)), amount)

		val tx = TransactionBuilder(blockhash)
		tx.addInstruction(transferInstruction)
		tx.feePayer = from
		tx.sign(listOf(signer))

		// The transaction id is passed empty and the fee as zero.
		return TransferTransaction(from.toBase58(), to, "", value, BigDecimal.ZERO, AddressCodec.encode(tx.serialize()), wallet, null)
	}
}
