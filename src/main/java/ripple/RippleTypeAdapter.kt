package ripple

import converter.Converters

/**
 * The ripple_transactions side of TokenTransactionInsertAdapter (kind 1): it owns the converter
 * that turns value and fee into their stored strings.
 */
class RippleTypeAdapter {
    @JvmField
    val converter = Converters()
}
