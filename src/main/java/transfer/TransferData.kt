package transfer

import wallet.Wallet
import java.math.BigDecimal

/**
 * A transfer made ready for the user to confirm: [amount] from [wallet] to [addressTo], with the
 * [hash] it was prepared with. [addressFrom] is what the sender is shown as (the wallet's receiving
 * address, or "My wallet"); [explorerUrl] is the block explorer's page for it, null when the
 * explorer gave none.
 */
class TransferData(
    val wallet: Wallet,
    val addressFrom: String,
    val addressTo: String,
    val hash: String,
    val amount: BigDecimal,
    val explorerUrl: String?
)
