package cardano

import cardanotx.TxDetails
import java.math.BigDecimal

/** A built Cardano transaction: its body [details], the [fee] and the [total] in ADA. */
class TxResult(val details: TxDetails, val fee: BigDecimal, val total: BigDecimal) {

    val tx: TxDetails get() = details

    val transaction: TxDetails get() = details
}
