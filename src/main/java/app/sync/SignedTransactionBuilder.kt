/*
 * Builds and signs a transaction to the token contract and wraps it, with its fee and nonce
 * details, in an Erc20TransferRequest. The nonce is the fetched one unless overrides supply a
 * different one. The amount is scaled up by the token decimals and encoded with the recipient by
 * ParsedAmount. The fee subtype picks a legacy or EIP-1559 raw transaction. Because the
 * transaction is sent to the contract, parsed.data carries the recipient and amount.
 */
package app.sync

import app.alerts.FeeData
import app.encoding.ParsedAmount
import app.overrides.OverrideAddress
import app.support.HexUtils
import app.wallet.storage.Erc20TransferRequest
import app.wallet.storage.EvmErc20Token
import app.wallet.storage.EvmTransactionOverrides
import org.web3j.crypto.Credentials
import org.web3j.crypto.RawTransaction
import org.web3j.crypto.TransactionEncoder
import java.math.BigDecimal
import java.math.BigInteger

class SignedTransactionBuilder(
    private val overrides: EvmTransactionOverrides?
) : (Credentials, BigInteger, FeeData.Fee, EvmErc20Token, String?, BigDecimal, String) -> Erc20TransferRequest {

    override operator fun invoke(credentials: Credentials, fetchedNonce: BigInteger, fee: FeeData.Fee,
                                 token: EvmErc20Token, to: String?,
                                 value: BigDecimal,
                                 addressFrom: String): Erc20TransferRequest {

        var nonce = fetchedNonce
        val overrideNonce = overrides?.nonce
        // A non-null override nonce fully replaces the fetched one, including in the returned
        // request.
        if (overrideNonce != null) nonce = overrideNonce

        val decimals = token.decimals
        // For example 1.5 with 18 decimals becomes 1500000000000000000; toBigInteger then drops
        // any fraction beyond the token's precision.
        val amountWithoutDecimals: BigDecimal = value.scaleByPowerOfTen(decimals)

        val valueBigInteger = amountWithoutDecimals.toBigInteger()
        // to!! throws NullPointerException when no recipient is given.
        val parsed: ParsedAmount = ParsedAmount.from(
            to!!, valueBigInteger
        )

        val data: ByteArray
        val gasPrice: BigInteger
        val maxPriorityFee: BigInteger?
        val baseFee: BigInteger?
        if (fee is FeeData.Fee.Legacy) {

            val rawTransaction = RawTransaction.createTransaction(
                BigInteger(nonce.toString()),
                fee.gasPrice,
                fee.gasLimit,
                token.contractAddress,
                parsed.data
            )

            // Legacy transactions are signed with the chain id.
            data = TransactionEncoder.signMessage(
                rawTransaction,
                token.chainId,
                credentials
            )
            gasPrice = fee.gasPrice
            maxPriorityFee = null
            baseFee = null
        } else if (fee is FeeData.Fee.Eip1559) {

            // This transaction carries the chain id itself and zero native value, so it is signed
            // without a separate chain id; gasPrice then reports maxFeePerGas.
            val rawTransaction = RawTransaction.createTransaction(
                token.chainId,
                BigInteger(nonce.toString()),
                fee.gasLimit,
                token.contractAddress,
                BigInteger.ZERO,
                parsed.data,
                fee.maxPriorityFeePerGas,
                fee.maxFeePerGas
            )
            maxPriorityFee = fee.maxPriorityFeePerGas
            baseFee = fee.baseFee
            data = TransactionEncoder.signMessage(
                rawTransaction,
                credentials
            )
            gasPrice = fee.maxFeePerGas
        } else {
            throw NoWhenBranchMatchedException()
        }


        // The signed bytes go out as a 0x-prefixed hex string; maxPriorityFee and baseFee stay
        // null for legacy fees.
        return Erc20TransferRequest(
            addressFrom, to, "",
            value, BigDecimal.ZERO,
            "0x" + HexUtils.toHexString(data),
            token,
            fee.gasLimit,
            gasPrice,
            maxPriorityFee,
            baseFee,
            nonce.toLong(),
            "0",
            parsed.data,
            token.contractAddress,
            OverrideAddress(overrides?.address)
        )
    }
}
