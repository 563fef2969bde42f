package lc

/**
 * The block a Tron transaction refers to: bytes 6..8 of its number ([refBlockBytes]), bytes 8..16
 * of its hash ([refBlockHash]), and its time in milliseconds.
 */
class BlockInfo(
    val refBlockBytes: ByteArray,
    val refBlockHash: ByteArray,
    val timestamp: Long
)
