package app.mapping

/** Where a wallet's addresses come from: the addresses it receives on. */
abstract class AddressSource {
    abstract fun getAddresses(): List<String>
}
