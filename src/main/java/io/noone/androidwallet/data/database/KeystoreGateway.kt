package io.noone.androidwallet.data.database

/** Encrypts the secrets the database keeps (seed, mnemonic, PIN, balance) and decrypts them on read. */
interface KeystoreGateway {
    fun encryptBytes(data: ByteArray): ByteArray

    fun decryptBytes(data: ByteArray): ByteArray

    fun encryptString(data: String): String

    fun decryptString(data: String): String
}
