/*
 * Checks that a signed raw transaction was signed by an expected address, and if so pulls out its
 * fee fields, nonce, a slice of call data and a token amount. apply decodes the raw hex with web3j
 * and re-encodes the unsigned payload. It then recovers the signer's key from the signature and
 * derives its address. A match picks legacy or EIP-1559 parameters by transaction type, with the
 * amount computed by the shared decoder from the call data.
 */
package app.sync

import app.codec.BytesCodec
import app.support.HexUtils
import app.support.HexUtils2
import app.wallet.storage.TransactionParams
import func.ThrowingFunction
import org.web3j.crypto.Keys
import org.web3j.crypto.SignedRawTransaction
import org.web3j.crypto.TransactionDecoder
import org.web3j.crypto.TransactionEncoder
import org.web3j.crypto.transaction.type.LegacyTransaction
import org.web3j.crypto.transaction.type.Transaction1559
import org.web3j.crypto.transaction.type.TransactionType
import result.OperationResult
import signing.PublicKeyRecovery
import transfer.RawTransactionHolder
import wallet.Wallet
import java.security.SignatureException

class RawTransactionVerifier<T, R>(
    val signedTransaction: RawTransactionHolder,
    val decoder: Erc20TransactionDecoder,
    val token: Wallet,
) : ThrowingFunction<Any?, Any?> {

    @Throws(SignatureException::class)
    override fun apply(stateDto: Any?): Any? {
        // The upstream value must be the expected signer address as a String.
        val address = stateDto as String
        val transaction = TransactionDecoder.decode(signedTransaction.rawTransaction) as SignedRawTransaction
        val chainId = transaction.chainId
        // When a chain id is present it must be part of the re-encoded bytes, so that recovery
        // runs over the same payload that was signed.
        val encodedTransaction = chainId?.let {
            TransactionEncoder.encode(transaction, it.toLong())
        } ?: TransactionEncoder.encode(transaction)
        val signerAddress = Keys.getAddress(
            PublicKeyRecovery.recover(
                transaction.signatureData,
                HexUtils.toHex(encodedTransaction),
                transaction.chainId
            )
        )
        // The expected address must be in checksum case, since this string comparison is
        // case-sensitive.
        return if (address == Keys.toChecksumAddress(signerAddress)) {
            when (transaction.type) {
                TransactionType.EIP1559 -> {
                    val eip1559 = transaction.transaction as Transaction1559
                    OperationResult.Success(
                        TransactionParams.Eip1559Params(
                            maxFeePerGas = eip1559.maxFeePerGas,
                            maxPriorityFeePerGas = eip1559.maxPriorityFeePerGas,
                            nonce = eip1559.nonce,
                            // bytes 16..36 of the call data
                            input = "0x" + HexUtils2.encode(
                                BytesCodec.pad(16, HexUtils2.decode(transaction.data), 36)
                            ),
                            value = decoder.decodeTokenAmount(
                                token,
                                transaction.data
                            )
                        )
                    )
                }

                // EIP-2930 and EIP-4844 transactions both become a failure carrying the same
                // message.
                TransactionType.EIP2930, TransactionType.EIP4844 -> {
                    OperationResult.Failure(Exception("EIP2930"))
                }

                TransactionType.LEGACY -> {
                    val legacy = transaction.transaction as LegacyTransaction
                    OperationResult.Success(
                        TransactionParams.LegacyParams(
                            gasPrice = legacy.gasPrice,
                            nonce = legacy.nonce,
                            input = "0x" + HexUtils2.encode(
                                BytesCodec.pad(16, HexUtils2.decode(transaction.data), 36)
                            ),
                            value = decoder.decodeTokenAmount(
                                token,
                                transaction.data
                            ),
                        )
                    )
                }
            }
        } else {
            // A signer mismatch yields a failure whose exception has no message.
            OperationResult.Failure(Exception())
        }
    }

}
