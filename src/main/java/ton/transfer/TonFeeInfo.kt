/*
 * Fee info carrying a TON fee amount alongside the base class's fee level.
 */
package ton.transfer

import java.math.BigDecimal
import app.units.FeeUnit
import feeinfo.BaseFeeInfo

class TonFeeInfo(val feeAmount: BigDecimal, override val level: FeeUnit) :
    BaseFeeInfo(level)
