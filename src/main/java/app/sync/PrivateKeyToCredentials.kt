/*
 * Parses a base-16 private key into an EC key pair and wraps it as web3j Credentials; non-hex
 * input throws NumberFormatException.
 */
package app.sync

import org.web3j.crypto.Credentials
import org.web3j.crypto.ECKeyPair
import java.math.BigInteger

object PrivateKeyToCredentials : io.reactivex.rxjava3.functions.Function<String, Credentials> {
    override fun apply(privateKey: String): Credentials {
        val private = ECKeyPair.create(
            BigInteger(privateKey, 16)
        )
        return Credentials.create(private)
    }
}
