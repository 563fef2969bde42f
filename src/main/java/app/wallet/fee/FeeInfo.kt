package app.wallet.fee

import app.units.FeeUnit
import java.math.BigDecimal

/** The fee chosen for a transfer: its speed level and its amount in the fee coin. */
open class FeeInfo(open val level: FeeUnit, open val amount: BigDecimal)
