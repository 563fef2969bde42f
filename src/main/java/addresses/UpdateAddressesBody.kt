package addresses

/**
 * Request body of the BTC-like address update: the wallet's [network] (or key) and the
 * [addresses] it now uses.
 */
open class UpdateAddressesBody(val network: String?, val addresses: List<Any>)
