package app.mapping

/**
 * The two sides of a wallet's addresses: the chains of an HD wallet, receiving (IN) and change
 * (OUT), and in the address book the addresses its transactions came from (IN) and went to (OUT).
 * OUT comes first: the address list's radio buttons go by the ordinal.
 */
enum class AddressDirection {
    OUT,
    IN
}
