package app.codec

/**
 * The codec handed to the Bitcoin Cash transaction builder ([kind] 0: the default one). No file shows
 * a call on it: the builder takes it and writes its bytes itself.
 */
class CodecDefault(val kind: Int)
