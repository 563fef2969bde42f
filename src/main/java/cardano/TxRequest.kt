package cardano

import java.math.BigDecimal

/** A Cardano transfer asked for: the receiving [sender] address, the [amount] in ADA and what the send carries along ([info]). */
class TxRequest(val sender: String, val amount: BigDecimal, val info: Any?)
