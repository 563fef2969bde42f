/*
 * Checks that a raw signed Ethereum transaction was signed by an expected address and, if so,
 * turns it into TransactionParams. The raw hex is decoded and re-encoded. That encoding is hashed
 * and passed with the signature to public-key recovery. The recovered checksum address must equal
 * the input. The value is scaled down by the token's decimals and returned with the legacy or
 * EIP-1559 fee fields.
 */
package app.sync

import app.crypto.PublicKeyRecovery
import app.requests.RawTransactionRequest
import result.OperationResult
import app.support.HexUtils
import wallet.Wallet
import app.wallet.storage.TransactionParams
import io.reactivex.rxjava3.functions.Function
import org.web3j.crypto.Keys
import org.web3j.crypto.SignedRawTransaction
import org.web3j.crypto.TransactionDecoder
import org.web3j.crypto.TransactionEncoder
import org.web3j.crypto.transaction.type.LegacyTransaction
import org.web3j.crypto.transaction.type.Transaction1559
import org.web3j.crypto.transaction.type.TransactionType
import java.math.BigDecimal

class RawTransactionDecoder(
    private val request: RawTransactionRequest,
    private val useCase: DecodeRawEthTransactionUseCase,
    private val token: Wallet
) : Function<String, OperationResult<TransactionParams>> {

    override fun apply(expectedAddress: String): OperationResult<TransactionParams> {

        val decoded = TransactionDecoder.decode(request.rawTransaction) as SignedRawTransaction
        // Uses the chain-id encoding when the decoded transaction carries a chain id and the plain
        // encoding otherwise; recovery below receives the same chain id.
        val encodedTransaction = decoded.chainId?.let {
            TransactionEncoder.encode(decoded, it)
        } ?: TransactionEncoder.encode(decoded)
        val signatureData = decoded.signatureData
        val encodedTransactionHash = HexUtils.sha3(encodedTransaction)
        val keyRecovery = PublicKeyRecovery.recoverFromSignature(
            signatureData,
            encodedTransactionHash,
            decoded.chainId
        )
        val computedAddress = Keys.toChecksumAddress(Keys.getAddress(keyRecovery))

        // The transaction must be signed by the expected address.
        if (expectedAddress != computedAddress) {
            return OperationResult.Failure(Exception())
        }

        // Dividing by a power of ten always terminates, so this exact divide does not throw; for
        // example 1500000000000000000 with 18 decimals gives 1.5.
        val value = BigDecimal(decoded.value)
            .divide(10.toBigDecimal().pow(token.decimals()))
        return when (decoded.type) {
            TransactionType.LEGACY -> {
                val decodedTransaction = decoded.transaction as LegacyTransaction

                val transactionParams = TransactionParams.LegacyParams(
                    decodedTransaction.gasPrice,
                    decodedTransaction.nonce,
                    decoded.to,
                    value
                )
                OperationResult.Success(transactionParams)

            }
            TransactionType.EIP1559 -> {
                val decodedTransaction = decoded.transaction as Transaction1559

                val transactionParams = TransactionParams.Eip1559Params(
                    decodedTransaction.maxFeePerGas,
                    decodedTransaction.maxPriorityFeePerGas,
                    decodedTransaction.nonce,
                    decoded.to,
                    value
                )
                OperationResult.Success(transactionParams)
            }

            // These two types yield a Failure instead of params.
            TransactionType.EIP2930, TransactionType.EIP4844 -> {
                OperationResult.Failure(Exception("EIP2930"))
            }
        }

    }

}
