package feeinfo

import app.units.FeeUnit

/** A fee option of a chain, by its [level] (slow, normal, fast...). */
open class BaseFeeInfo(open val level: FeeUnit)
