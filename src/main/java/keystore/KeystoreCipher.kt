/*
 * Encrypts and decrypts data with an AES key that lives in the Android keystore under a fixed
 * alias and is created on first use. String encryption runs AES in CBC mode with PKCS7 padding and
 * returns the cipher's IV and the cipher text, each Base64-encoded and joined by a separator.
 * Decryption splits that text and rebuilds the cipher with the stored IV. The byte-array methods
 * pass through the string methods by mapping each byte to one char. All cipher work ends in
 * doFinal.
 */
package keystore

import android.annotation.SuppressLint
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import codec.Base64Codec
import domain.CipherService
import logging.AppLogger
import java.io.ByteArrayOutputStream
import java.nio.charset.StandardCharsets.UTF_8
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.CipherOutputStream
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec

@Suppress("unused")
class KeystoreCipher : CipherService {

    /**
     * The AndroidKeyStore provider must be loaded, here with no input stream, before aliases can
     * be looked up.
     */
    val keyStore: KeyStore = KeyStore.getInstance(KEYSTORE_PROVIDER).apply {
        load(null)
    }

    private val hasKey = lazy {
        keyStore.containsAlias(KEY_NAME)
    }

    @SuppressLint("InlinedApi")
    val key = lazy {
        // The key is generated only when the alias is absent, so later instances reuse the stored
        // key. Because the key needs user authentication, cipher init can fail until the user has
        // authenticated.
        if (!keyStore.containsAlias(KEY_NAME)) {
            KeyGenerator.getInstance(
                KeyProperties.KEY_ALGORITHM_AES,
                KEYSTORE_PROVIDER
            ).run {
                init(
                    KeyGenParameterSpec.Builder(
                        KEY_NAME,
                        KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
                    )
                        .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                        .setUserAuthenticationRequired(true)
                        .build()
                )
                generateKey()
            }
        } else {
            keyStore.getKey(KEY_NAME, null)
        } as SecretKey
    }

    override fun encrypt(data: ByteArray): ByteArray {
        // Base64 output and the separator are ASCII, so mapping the result chars back to bytes
        // loses nothing here.
        return encryptString(data.toCharString()).toCharBytes()
    }

    override fun decrypt(data: ByteArray): ByteArray {
        val decryptedString = decryptString(data.toCharString())
        return decryptedString.toCharBytes()
    }

    override fun encryptString(data: String): String {
        return Cipher.getInstance(AES_MODE).apply {
            init(Cipher.ENCRYPT_MODE, key.value)
        }.let { cipher ->
            val output = doFinal(cipher, data.toByteArray(UTF_8))
            // decryptString depends on this exact layout: the IV first, then the separator, then
            // the cipher text.
            Base64Codec.encode(cipher.iv) + IV_SEPARATOR + Base64Codec.encode(output)
        }
    }

    override fun decryptString(data: String): String {
        // Part 0 is the IV and part 1 is the cipher text. Text without the separator yields a
        // single part, and reading it[1] then throws.
        return data.split(IV_SEPARATOR.toRegex()).dropLastWhile { it.isEmpty() }.let {
            val iv = Base64Codec.decode(it[0])
            val decrypted = Base64Codec.decode(it[1])
            val cipher = Cipher.getInstance(AES_MODE).apply {
                init(Cipher.DECRYPT_MODE, key.value, IvParameterSpec(iv))
            }
            doFinal(cipher, decrypted)
        }.toString(Charsets.UTF_8)
    }

    companion object {
        private const val KEYSTORE_PROVIDER = "AndroidKeyStore"

        // separates the Base64 IV from the Base64 cipher text
        private const val IV_SEPARATOR = "]"
        private const val AES_MODE = "AES/CBC/PKCS7Padding"

        private const val KEY_NAME = "WALLET_KEY"
    }

    // maps each byte to one char, keeping the raw values
    private fun ByteArray.toCharString(): String {
        // Bytes are sign-extended, so byte -1 becomes char 0xFFFF. toCharBytes keeps the low eight
        // bits and turns it back into -1.
        return CharArray(size) { i: Int -> get(i).toInt().toChar() }.concatToString()
    }

    // maps each char back to one byte, dropping the high bits
    private fun String.toCharBytes(): ByteArray {
        return toCharArray().map { it.code.toByte() }.toByteArray()
    }

    private fun doFinal(cipher: Cipher, bytes: ByteArray): ByteArray {
        val os = ByteArrayOutputStream()
        return try {
            val cs = CipherOutputStream(os, cipher)
            cs.write(bytes)
            // Closing runs the final cipher step; a failure there, such as bad padding, is
            // logged and rethrown.
            cs.close() // flush(final) ends during close
            os.toByteArray()
        } catch (e: Exception) {
            AppLogger.logger.e(e)
            throw e
        }
    }
}
