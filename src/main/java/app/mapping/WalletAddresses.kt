package app.mapping

/** A wallet's addresses by side: the derived chains of a multi-address wallet, or the address book's. */
class WalletAddresses(val addresses: Map<AddressDirection, List<String>>) : AddressSource() {
    /** The addresses of every chain, receiving first, then change. */
    override fun getAddresses(): List<String> = listOf(AddressDirection.IN, AddressDirection.OUT).flatMap { addresses[it].orEmpty() }
}
