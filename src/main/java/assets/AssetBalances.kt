package assets

/** The balances of one asset, as a gateway saves them together. */
class AssetBalances
