package app.mapping

/** The two address chains of an HD wallet: receiving (IN) and change (OUT). */
enum class AddressDirection {
    IN,
    OUT
}
