/*
 * Builds a signed Tron transfer and wraps it in a transaction draft. Both addresses are decoded
 * from Base58, the amount becomes integer units, and the transfer is placed in a transaction
 * anchored to the given reference block. The key signs that transaction, and the hex-encoded
 * signed form goes into the draft.
 */
package app.usecases.tron

import app.alerts.Fee.Estimate
import app.bip32.ECKey
import app.support.AddressCodec
import app.support.HexUtils2
import wallet.Wallet
import java.math.BigDecimal
import lc.BlockInfo
import lc.SignedTransaction
import lc.TransactionBuilder
import lc.TransferMessage
import p3.TransactionDraft

class TronTransactionBuilder : (BlockInfo, Estimate, String?, BigDecimal, String, Wallet, ECKey) -> TransactionDraft {
    override fun invoke(
        blockInfo: BlockInfo,
        fee: Estimate,
        address: String?,
        amount: BigDecimal,
        sender: String,
        token: Wallet,
        ecKey: ECKey
    ): TransactionDraft {
        val ownerAddress = AddressCodec.decodeBase58(sender)
        // A null recipient throws here, after the sender has already been decoded.
        val toAddress = AddressCodec.decodeBase58(address!!)
        // Scales by the token's decimals and drops any fraction, so with 6 decimals 1.5 becomes
        // 1500000 units and 0.0000015 becomes 1.
        val units = amount.scaleByPowerOfTen(token.decimals).toBigInteger()
        val contract = TransferMessage(
            ownerAddress,
            toAddress,
            units
        )
        val transaction = TransactionBuilder(false).apply {
            setRefBlockBytes(blockInfo.refBlockBytes)
            setRefBlockHash(blockInfo.refBlockHash)
            // Expiration is counted from this block time, so a timestamp of 5000 gives an
            // expiration of 65000.
            timestamp = blockInfo.timestamp
            // The transaction expires one minute after the reference block time
            expiration = timestamp + 60 * 1000
            this.contract = contract
        }.build()
        // Signing has to come after build, because the signature covers the encoded base of the
        // finished transaction.
        val signature = ecKey.sign(transaction.encodeBase()).bytes()
        val signedTransaction = SignedTransaction(transaction, signature)
        // The ID is the hex of the signer's base encoding, and the last positional argument is
        // passed as null.
        return TransactionDraft(
            fromAddress = sender,
            toAddress = address,
            transactionId = HexUtils2.asHex(signedTransaction.signer.encodeBase()),
            sendAmount = amount,
            feeAmount = BigDecimal.ZERO,
            signedTransaction = HexUtils2.asHex(signedTransaction.encode()),
            token = token,
            null
        )
    }
}
