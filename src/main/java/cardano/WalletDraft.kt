package cardano

import java.math.BigDecimal

/** A Cardano send as the wallet's send screen drafts it: the receiving [sender] address, the [amount] in ADA and the [wallet] label. */
class WalletDraft(val sender: String, val amount: BigDecimal, val wallet: Any?)
