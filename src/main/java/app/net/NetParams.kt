package app.net

/** The 4-byte version prefixes a network puts before its serialized extended public keys. */
interface NetParams {

    fun xpubVersion(): ByteArray

    fun ypubVersion(): ByteArray

    fun zpubVersion(): ByteArray

    companion object {
        /** Bitcoin's main network: xpub 0x0488B21E, ypub 0x049D7CB2, zpub 0x04B24746. */
        @JvmField
        val MAINNET: NetParams = object : NetParams {
            override fun xpubVersion(): ByteArray = byteArrayOf(0x04, 0x88.toByte(), 0xB2.toByte(), 0x1E)

            override fun ypubVersion(): ByteArray = byteArrayOf(0x04, 0x9D.toByte(), 0x7C, 0xB2.toByte())

            override fun zpubVersion(): ByteArray = byteArrayOf(0x04, 0xB2.toByte(), 0x47, 0x46)
        }
    }
}
