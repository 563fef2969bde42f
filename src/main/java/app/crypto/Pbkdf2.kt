package app.crypto

import org.bouncycastle.crypto.digests.SHA512Digest
import org.bouncycastle.crypto.generators.PKCS5S2ParametersGenerator
import org.bouncycastle.crypto.params.KeyParameter

/**
 * PBKDF2 with HMAC-SHA512, the derivation BIP39 seeds and TON mnemonic seeds use.
 */
object Pbkdf2 {

    /** [keyLength] bytes derived from [password] and [salt] in [iterations] rounds. */
    @JvmStatic
    fun derive(iterations: Int, keyLength: Int, password: ByteArray, salt: ByteArray): ByteArray {
        val generator = PKCS5S2ParametersGenerator(SHA512Digest())
        generator.init(password, salt, iterations)
        return (generator.generateDerivedMacParameters(keyLength * 8) as KeyParameter).key
    }
}
