package responses

import app.units.FeeUnit

/** A Bitcoin (or Litecoin) fee level as the server's proxy lists it: the speed level and its rate in satoshi per byte. */
class BitcoinFee(val level: FeeUnit, val feeRate: Long)
