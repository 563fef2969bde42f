package errors

/**
 * A recovery phrase that cannot be turned back into entropy: wrong word count, a word outside
 * the list, or a checksum that does not match.
 */
open class MnemonicException(message: String? = null) : Exception(message) {

    /** The number of words is zero or not a multiple of three. */
    class WordListSizeException(message: String) : MnemonicException(message)

    /** A word is not in the word list. */
    class UnknownWordException : MnemonicException("Unknown word in the recovery phrase")

    /** The checksum bits do not match the entropy. */
    class ChecksumException : MnemonicException("Recovery phrase checksum does not match")
}
