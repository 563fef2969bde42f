package ton.transfer

/** TON addresses, raw ("0:<hex>") or user-friendly (48 Base64 characters); see [isValidTonAddress]. */
object TonAddressValidator {

    @JvmStatic
    fun isValidTonAddress(address: String): Boolean = address.isValidTonAddress()
}
