package app.net

/** The 4-byte version prefixes a network puts before its serialized extended public keys. */
interface NetParams {

    fun xpubVersion(): ByteArray

    fun ypubVersion(): ByteArray

    fun zpubVersion(): ByteArray
}
