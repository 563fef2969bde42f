package txhistory

/**
 * A history record's side. FieldMath.toDirection maps it by ordinal (0 to Direction.INV, 1 to IN,
 * 2 to OUT), so each constant carries the name of the direction it maps to.
 */
enum class Side { INV, IN, OUT }
