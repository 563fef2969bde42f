package app.stats

import app.units.FeeUnit

/** A fee level as a Bitcoin-like chain's proxy lists it: the speed level and its rate in the coin's smallest unit per byte. */
class FeeRate(val level: FeeUnit, val feeRate: Long)
