package address

/** The receive address shown for an asset: the asset's ticker and the chain it is received on. */
data class AddressInfo(val asset: String, val chain: String)
