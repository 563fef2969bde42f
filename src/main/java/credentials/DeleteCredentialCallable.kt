package credentials

import app.transfer.WalletLambdaAdapter
import io.noone.androidwallet.data.database.AppDatabase
import java.util.concurrent.Callable

class DeleteCredentialCallable(
    val dao: CredentialDao_Impl,
    val userIdEntity: WalletLambdaAdapter,
) : Callable<Any?> {
    override fun call(): Any? {
        val _stmt = dao.deleteStatement.a()
        _stmt.bindString(1, AppDatabase.keystoreGateway.encryptString(userIdEntity.target))
        try {
            // n() is reached only when the delete does not throw; k() and the statement's
            // hand-back run on every path.
            dao.database.c()
            try {
                _stmt.executeUpdateDelete()
                dao.database.n()
            } finally {
                dao.database.k()
            }
        } finally {
            dao.deleteStatement.c(_stmt)
        }
        return null
    }
}
