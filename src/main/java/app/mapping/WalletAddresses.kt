package app.mapping

/** The derived addresses of a multi-address wallet, by chain. */
class WalletAddresses(val addresses: Map<AddressDirection, List<String>>) : AddressSource() {
    /** The addresses of every chain, receiving first, then change. */
    override fun getAddresses(): List<String> = AddressDirection.entries.flatMap { addresses[it].orEmpty() }
}
