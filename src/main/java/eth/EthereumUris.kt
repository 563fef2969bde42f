package eth

/** Reads the target address out of the path of an "ethereum:" payment URI (EIP-681). */
object EthereumUris {

    /**
     * "pay-0xabc...@1/transfer" gives "0xabc...": an optional "pay-" prefix is dropped, and so is
     * everything from the chain id ('@') or the function name ('/') on.
     */
    @JvmStatic
    fun extractAddress(path: String): String {
        var address = path.removePrefix("pay-")
        val end = address.indexOfFirst { it == '@' || it == '/' || it == '?' }
        if (end >= 0) address = address.substring(0, end)
        return address
    }
}
