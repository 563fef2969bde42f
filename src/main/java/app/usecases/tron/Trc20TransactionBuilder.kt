/*
 * Builds and signs a TRC-20 transfer in one call. It encodes the recipient and the token units as
 * transfer call data, and wraps them in a TriggerSmartContract from sender to the token contract.
 * It then builds a transaction anchored to blockInfo, signs its encoded bytes with ecKey, and
 * returns a TransactionDraft holding the id and the signed hex.
 */
package app.usecases.tron

import app.bip32.ECKey
import app.encoding.ParsedAmount
import app.support.AddressCodec
import app.support.HexUtils2
import app.wallet.tron.Trc20Token
import lc.BlockInfo
import lc.SignedTransaction
import lc.TransactionBuilder
import lc.TriggerSmartContract
import org.web3j.utils.Numeric
import p3.TransactionDraft
import java.math.BigDecimal

/**
 * Builds and signs a TRC-20 transfer: a call of the [Trc20Token]'s contract transfer(address,uint256)
 * from [sender] (the token's TRX account) that may burn at most [feeLimit] sun.
 */
class Trc20TransactionBuilder : (BlockInfo, Long, String, BigDecimal, String, Trc20Token, ECKey) -> TransactionDraft {
    override fun invoke(
        blockInfo: BlockInfo,
        feeLimit: Long,
        address: String,
        amount: BigDecimal,
        sender: String,
        token: Trc20Token,
        ecKey: ECKey
    ): TransactionDraft {
        // The ABI address argument is the 20-byte account id, without the 0x41 prefix.
        val recipient = Numeric.toHexString(AddressCodec.decodeBase58(address).copyOfRange(1, 21))
        // Scales the amount by the token's decimals and drops any fraction that remains; for
        // example, 1.5 with 6 decimals gives 1500000 units.
        val units = amount.scaleByPowerOfTen(token.decimals).toBigInteger()
        val contract = TriggerSmartContract(
            AddressCodec.decodeBase58(sender),
            AddressCodec.decodeBase58(token.contractAddress),
            Numeric.hexStringToByteArray(ParsedAmount.from(recipient, units).data)
        )
        val transaction = TransactionBuilder(false).apply {
            // The reference block bytes, hash and timestamp all come from blockInfo.
            setRefBlockBytes(blockInfo.refBlockBytes)
            setRefBlockHash(blockInfo.refBlockHash)
            timestamp = blockInfo.timestamp
            // The transaction expires 60000 ms, one minute, after the reference block's timestamp.
            expiration = timestamp + 60 * 1000
            this.feeLimit = feeLimit
            this.contract = contract
        }.build()
        // The signature covers the bytes of encodeBase, the same bytes whose hex form becomes
        // transactionId below.
        val signedTransaction = SignedTransaction(transaction, ecKey.sign(transaction.encodeBase()).bytes())
        // feeAmount reports the fee limit rather than the fee burned: feeLimit in sun is read at
        // scale 6, so 15000000 becomes 15.000000.
        return TransactionDraft(
            fromAddress = sender,
            toAddress = address,
            transactionId = HexUtils2.asHex(transaction.encodeBase()),
            sendAmount = amount,
            feeAmount = BigDecimal.valueOf(feeLimit, 6),
            signedTransaction = HexUtils2.asHex(signedTransaction.encode()),
            token = token,
            null
        )
    }
}
