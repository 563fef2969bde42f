package encoding

/** A Base58Check string that cannot be decoded. */
sealed class Base58Exception(message: String) : IllegalArgumentException(message) {

    /** [character] at [position] is not in the alphabet. */
    class InvalidCharacter(val character: Char, val position: Int) :
        Base58Exception("Invalid character '$character' at position $position")

    /** The last four bytes are not the checksum of the rest. */
    class Checksum : Base58Exception("Checksum does not validate")

    /** Fewer bytes than the four of the checksum. */
    class TooShort(message: String) : Base58Exception(message)
}
