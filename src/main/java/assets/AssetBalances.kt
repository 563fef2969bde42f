package assets

import java.math.BigInteger

/**
 * The balances of one Cardano address, by asset, as a gateway saves them together: each of its
 * [assets] with its quantity ("lovelace" is ADA's).
 */
class AssetBalances(val assets: List<AssetQuantity> = emptyList()) {

    /** A quantity of one asset: [assetId] is "lovelace" for ADA, else the token's policy id and name. */
    class AssetQuantity(val assetId: String, val quantity: BigInteger)
}
