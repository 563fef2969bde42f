package ripple

import converter.Converters

/**
 * The ripple_wallets side of UpdateEntityAdapter (any kind but 0): it owns the converter that
 * turns the balance into its stored string.
 */
class RippleWalletDaoImpl {
    @JvmField
    val converter = Converters()
}
