package app.fee

import java.math.BigInteger

/** What a fee estimate came to: the [fee] in satoshi, or that the outputs can't cover amount and fee. */
sealed class FeeResult(val fee: BigInteger) {
    class Calculated(fee: BigInteger) : FeeResult(fee)

    class Insufficient(fee: BigInteger) : FeeResult(fee)

    /** The fee, with outputs enough to cover amount and fee (what the Bitcoin calculators name a [Calculated] fee). */
    class Sufficient(fee: BigInteger) : FeeResult(fee)
}
