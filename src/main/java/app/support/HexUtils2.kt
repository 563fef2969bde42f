package app.support

/** Hex encoding and decoding: the same helpers as [HexUtils]. */
typealias HexUtils2 = HexUtils
