/*
 * Wraps one address so that getAddresses returns it as a single-element list.
 */
package app.mapping

class AddressSource2(val address: String) : AddressSource() {
    override fun getAddresses(): List<String> = listOf(address)
}
