package domain

import io.noone.androidwallet.data.database.KeystoreGateway

/**
 * Encrypts and decrypts secrets with a device-held key. The byte methods are the gateway's
 * encryptBytes/decryptBytes, so a cipher service serves the database as its [KeystoreGateway].
 */
interface CipherService : KeystoreGateway {

    fun encrypt(data: ByteArray): ByteArray

    fun decrypt(data: ByteArray): ByteArray

    override fun encryptBytes(data: ByteArray): ByteArray = encrypt(data)

    override fun decryptBytes(data: ByteArray): ByteArray = decrypt(data)
}
