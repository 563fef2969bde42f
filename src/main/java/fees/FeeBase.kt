package fees

import app.units.FeeUnit

/** A fee option of one speed level. */
abstract class FeeBase(open val level: FeeUnit)
