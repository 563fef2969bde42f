package transfer

import app.wallet9.Fee
import wallet.Wallet
import java.math.BigDecimal

/** A transfer the user asked for: from [wallet], [amount] to [address], paying [fee]. */
open class TransferRequest(
    open val wallet: Wallet,
    val amount: BigDecimal,
    val address: String,
    val fee: Fee
)
