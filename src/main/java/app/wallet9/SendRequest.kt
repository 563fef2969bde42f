/*
 * Passes the SolanaToken, amount, receiving address and Fee to TransferRequest as a transfer.
 */
package app.wallet9

import transfer.TransferRequest
import wallet.Wallet
import java.math.BigDecimal

class SendRequest(
    val sendWallet: SolanaToken,
    val sendAmount: BigDecimal,
    val receiveAddress: String,
    fee: Fee
) : TransferRequest(
    sendWallet,
    sendAmount,
    receiveAddress,
    fee
) {
    /**
     * Returns sendWallet, so the wallet seen through TransferRequest is always this token.
     */
    override val wallet: Wallet get() = sendWallet
}
