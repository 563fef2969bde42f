package credentials

import io.noone.androidwallet.data.database.AppDatabase
import java.util.concurrent.Callable

class DeleteCredentialCallable(
    val dao: CredentialDao_Impl,
    val userIdEntity: String,
) : Callable<Any?> {
    override fun call(): Any? {
        val _stmt = dao.deleteStatement.acquire()
        _stmt.bindString(1, AppDatabase.keystoreGateway.encryptString(userIdEntity))
        try {
            // setTransactionSuccessful() is reached only when the delete does not throw; endTransaction() and the statement's
            // hand-back run on every path.
            dao.database.beginTransaction()
            try {
                _stmt.executeUpdateDelete()
                dao.database.setTransactionSuccessful()
            } finally {
                dao.database.endTransaction()
            }
        } finally {
            dao.deleteStatement.release(_stmt)
        }
        return null
    }
}
