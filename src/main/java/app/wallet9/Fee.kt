/*
 * Carries a fee tier and amount, and passes its FeeUnit level to FeeBase.
 */
package app.wallet9

import fees.FeeBase
import app.units.FeeUnit
import java.math.BigInteger

class Fee(
    val feeTier: Int,
    val feeAmount: BigInteger,
    override val level: FeeUnit
) : FeeBase(level)
