package txdirection

/**
 * Which way a transaction moves for the wallet: incoming, outgoing or INV (FieldMath.toDirection
 * gives it for the history side of ordinal 0).
 */
enum class Direction { INV, IN, OUT }
