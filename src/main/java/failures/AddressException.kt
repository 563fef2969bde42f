package failures

/** An address that can't be built or read. */
sealed class AddressException(message: String) : IllegalArgumentException(message) {
    /** The address's bytes or text are not what its format takes. */
    class InvalidAddress(message: String) : AddressException(message)
}
