package solana.wallet

import java.math.BigDecimal
import java.security.GeneralSecurityException
import func.ThrowingFunction6
import app.crypto.Ed25519KeyPair
import app.crypto.PublicKey
import app.support.AddressCodec
import app.transaction.TransactionBuilder
import com.google.crypto.tink.internal.p_2
import wallet.Wallet
import transfers.TransferTransaction
import solana.SystemProgram

class SolanaNativeSendFunction :
	ThrowingFunction6<String, BigDecimal, Wallet, PublicKey, Ed25519KeyPair, String, TransferTransaction>,
	p_2.a_2<G5.d_2, Any> {

	// Refuses to build the HMAC primitive when FIPS mode requires BoringCrypto and it is not available.
	@Throws(GeneralSecurityException::class)
	override fun a(key: G5.d_2): Any {
		val hmacKey = key as N5.h_2
		val primitive = O5.b_2()
		// The primitive is only returned when this check passes.
		if (!K5.a_2.a_3.ALGORITHM_REQUIRES_BORINGCRYPTO.a()) {
			throw GeneralSecurityException("Can not use HMAC in FIPS-mode, as BoringCrypto module is not available.")
		}
		return primitive
	}

	override operator fun invoke(to: String, value: BigDecimal, wallet: Wallet, from: PublicKey, signer: Ed25519KeyPair, blockhash: String): TransferTransaction {
		// Shifts by the wallet's decimals, e.g. 2.5 with 9 gives 2500000000; toLong drops leftover
		// fractions.
		val amount = value.scaleByPowerOfTen(wallet.decimals()).toLong()
		val transferInstruction = SystemProgram.buildTransfer(from, PublicKey(AddressCodec.decode(to)), amount)

		val tx = TransactionBuilder(blockhash)
		tx.addInstruction(transferInstruction)
		tx.feePayer = from
		// Fee payer and the instruction must be set before signing.
		tx.sign(listOf(signer))

		// The recipient is kept as the given text, not re-encoded.
		return TransferTransaction(from.toBase58(), to, "", value, BigDecimal.ZERO, AddressCodec.encode(tx.serialize()), wallet, null)
	}
}
