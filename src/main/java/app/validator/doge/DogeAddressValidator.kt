package app.validator.doge

import checks.NullChecks

/** A Dogecoin mainnet address ("D...", or P2SH "9..."/"A..."), checked as NullChecks does. */
object DogeAddressValidator {

    @JvmStatic
    fun isValid(address: String): Boolean = NullChecks.isDogecoinAddress(address)
}
