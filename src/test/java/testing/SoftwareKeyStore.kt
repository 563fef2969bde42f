/*
 * Stands in for the device keystore on the host, where none exists. A JCA provider under NAME
 * offers a KeyStoreSpi and an AES KeyGeneratorSpi, and both share one in-memory map from alias to
 * key. An AES KeyGenerator from this provider, initialised with a KeyGenParameterSpec, files its
 * new key under that spec's alias, where KeyStore lookups then find it. install must run before
 * the app asks for the keystore, and keys last only as long as the JVM.
 */
package testing

import android.security.keystore.KeyGenParameterSpec
import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyStore
import java.security.KeyStoreSpi
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import java.util.concurrent.ConcurrentHashMap
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec

/**
 * A software "AndroidKeyStore" for the host, which has none: secret keys are made with
 * KeyGenParameterSpec's alias and kept in memory, so the app's keystore cipher (and the database it
 * guards) runs as on a device.
 */
object SoftwareKeyStore {

    /**
     * Shared by every Store and AesGenerator instance, so a key generated once is found by any
     * keystore loaded later in the same JVM.
     */
    private val keys = ConcurrentHashMap<String, Key>()

    fun install() {
        // Checking by name first makes repeated calls harmless, so each test may call install.
        if (Security.getProvider(NAME) == null) Security.addProvider(KeystoreProvider())
    }

    class KeystoreProvider : java.security.Provider(NAME, "1.0", "software AndroidKeyStore for tests") {
        init {
            // The provider framework creates these classes by reflection from their names, so they
            // must keep public no-argument constructors.
            put("KeyStore.$NAME", Store::class.java.name)
            put("KeyGenerator.AES", AesGenerator::class.java.name)
        }
    }

    class Store : KeyStoreSpi() {
        override fun engineGetKey(alias: String, password: CharArray?): Key? = keys[alias]
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? = null
        override fun engineGetCertificate(alias: String): Certificate? = null
        /**
         * No real creation time is kept; a present alias reports the time of the call.
         */
        override fun engineGetCreationDate(alias: String): Date? = if (keys.containsKey(alias)) Date() else null
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) {
            keys[alias] = key
        }
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) =
            throw UnsupportedOperationException()
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) = throw UnsupportedOperationException()
        override fun engineDeleteEntry(alias: String) {
            keys.remove(alias)
        }
        /**
         * A snapshot of the aliases, so later additions or removals don't change an enumeration
         * already handed out.
         */
        override fun engineAliases(): Enumeration<String> = Collections.enumeration(keys.keys.toList())
        override fun engineContainsAlias(alias: String): Boolean = keys.containsKey(alias)
        override fun engineSize(): Int = keys.size
        override fun engineIsKeyEntry(alias: String): Boolean = keys.containsKey(alias)
        override fun engineIsCertificateEntry(alias: String): Boolean = false
        override fun engineGetCertificateAlias(cert: Certificate): String? = null
        override fun engineStore(stream: OutputStream?, password: CharArray?) = Unit
        /**
         * There is nothing to read, so KeyStore.load(null) succeeds at once.
         */
        override fun engineLoad(stream: InputStream?, password: CharArray?) = Unit
    }

    class AesGenerator : KeyGeneratorSpi() {
        private var alias: String? = null
        private var random = SecureRandom()

        override fun engineInit(random: SecureRandom) {
            this.random = random
        }

        override fun engineInit(params: AlgorithmParameterSpec, random: SecureRandom?) {
            // Any spec other than KeyGenParameterSpec fails here with a ClassCastException.
            alias = (params as KeyGenParameterSpec).keystoreAlias
            if (random != null) this.random = random
        }

        override fun engineInit(keysize: Int, random: SecureRandom) = throw UnsupportedOperationException()

        override fun engineGenerateKey(): SecretKey {
            // 32 random bytes make a 256-bit key, whatever size the spec asked for.
            val key = SecretKeySpec(ByteArray(32).also(random::nextBytes), "AES")
            // If the generator was set up with only a SecureRandom, the key is returned but not
            // stored.
            alias?.let { keys[it] = key }
            return key
        }
    }

    private const val NAME = "AndroidKeyStore"
}
