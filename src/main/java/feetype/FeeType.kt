package feetype

/** The speed level of a fee estimate; the same levels as FeeUnit, under the name the fee code uses. */
typealias FeeType = app.units.FeeUnit
