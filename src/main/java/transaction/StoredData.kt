package transaction

import io.noone.androidwallet.App
import io.noone.androidwallet.data.database.AppDatabase
import io.noone.androidwallet.data.database.KeystoreGateway
import keystore.KeystoreCipher
import modules.DatabaseModule

/**
 * What the transaction, history and receive screens read: the app's database (opened with its
 * migrations by [DatabaseModule]) and the stores on it. The keystore cipher that guards the
 * database's secrets is made on first use, so reading transactions needs no keystore.
 */
object StoredData {

    private val cipher by lazy { KeystoreCipher() }

    private val keystoreGateway = object : KeystoreGateway {
        override fun encryptBytes(data: ByteArray): ByteArray = cipher.encryptBytes(data)
        override fun decryptBytes(data: ByteArray): ByteArray = cipher.decryptBytes(data)
        override fun encryptString(data: String): String = cipher.encryptString(data)
        override fun decryptString(data: String): String = cipher.decryptString(data)
    }

    @JvmStatic
    val database: AppDatabase by lazy { DatabaseModule().provideDatabase(App.instance, keystoreGateway) }

    /** The transactions the chains' sync stored. */
    @JvmStatic
    val transactions: TransactionStore by lazy { TransactionStore(database) }
}
