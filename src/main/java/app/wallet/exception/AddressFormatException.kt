package app.wallet.exception

/** An address text that is no valid address of its format (bad characters, length or checksum). */
class AddressFormatException(message: String) : IllegalArgumentException(message)
