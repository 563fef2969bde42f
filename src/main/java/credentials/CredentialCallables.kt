package credentials

import androidx.room.RoomSQLiteQuery
import dbutil.DBUtil
import entities.Credential
import io.noone.androidwallet.data.database.AppDatabase
import io.reactivex.rxjava3.core.FlowableEmitter
import io.reactivex.rxjava3.core.FlowableOnSubscribe
import java.math.BigDecimal
import converter.Converters as BigDecimalConverter
import java.util.concurrent.Callable

// The reads and writes of CredentialDao_Impl. A read that an observed stream repeats keeps its
// statement and releases it when collected; a one-shot read releases it after the call. The
// trailing kind of some constructors is the form the DAO built them with; these have one form.

/** Reads column 0 of the first row as a string, or null without a row; run again on each change. */
class ObserveUserIdCallable(val dao: CredentialDao_Impl, val query: RoomSQLiteQuery, val kind: Int) : Callable<String?> {
    override fun call(): String? = readString(dao, query)

    fun finalize() = query.release()
}

/** Reads column 0 of the first row as a string, or null without a row; once. */
class GetUserIdCallable(val dao: CredentialDao_Impl, val query: RoomSQLiteQuery) : Callable<String?> {
    override fun call(): String? = try {
        readString(dao, query)
    } finally {
        query.release()
    }
}

/** The backup flag of the first row, or null without a row; run again on each change. */
class ObserveBackupStatusCallable(val dao: CredentialDao_Impl, val query: RoomSQLiteQuery) : Callable<Boolean?> {
    override fun call(): Boolean? = readFlag(dao, query)

    fun finalize() = query.release()
}

/** The Google Drive backup flag of the first row, or null without a row; run again on each change. */
class ObserveBackupGoogleStatusCallable(val dao: CredentialDao_Impl, val query: RoomSQLiteQuery) : Callable<Boolean?> {
    override fun call(): Boolean? = readFlag(dao, query)

    fun finalize() = query.release()
}

/** The biometric flag of the first row, or null without a row; run again on each change. */
class ObserveBiometricEnabledCallable(val dao: CredentialDao_Impl, val query: RoomSQLiteQuery, val kind: Int) : Callable<Boolean?> {
    override fun call(): Boolean? = readFlag(dao, query)

    fun finalize() = query.release()
}

/** The backup flag of the first row, false without a row; once. */
class GetBackupStatusCallable(val kind: Int, val dao: CredentialDao_Impl, val query: RoomSQLiteQuery) : Callable<Boolean> {
    override fun call(): Boolean = try {
        readFlag(dao, query) ?: false
    } finally {
        query.release()
    }
}

/** The Google Drive backup flag of the first row, false without a row; once. */
class GetBackupGoogleStatusCallable(val dao: CredentialDao_Impl, val query: RoomSQLiteQuery, val kind: Int) : Callable<Boolean> {
    override fun call(): Boolean = try {
        readFlag(dao, query) ?: false
    } finally {
        query.release()
    }
}

/** The credential id of the first row; with no row the Single fails with NoSuchElementException. */
class IdCredentialCallable(val dao: CredentialDao_Impl, val query: RoomSQLiteQuery) : Callable<Int?> {
    override fun call(): Int? {
        try {
            DBUtil.query(dao.database, query, false, null).use { cursor ->
                if (cursor.moveToFirst() && !cursor.isNull(0)) {
                    return cursor.getInt(0)
                }
                throw NoSuchElementException("Query returned empty result set: " + query.sql)
            }
        } finally {
            query.release()
        }
    }
}

/** Sets is_biometric_enabled on every credentials row. */
class ObserveBiometricStateOnSubscribe(val dao: CredentialDao_Impl, val enabled: Boolean) : Callable<Any?> {
    override fun call(): Any? {
        val statement = dao.upsertAdapter.acquire()
        statement.bindLong(1, if (enabled) 1 else 0)
        try {
            dao.database.beginTransaction()
            try {
                statement.executeUpdateDelete()
                dao.database.setTransactionSuccessful()
            } finally {
                dao.database.endTransaction()
            }
        } finally {
            dao.upsertAdapter.release(statement)
        }
        return null
    }
}

/** Writes the credential over the row with its id. */
class UpdateCredentialOnSubscribe(val dao: CredentialDao_Impl, val credential: Credential) : Callable<Any?> {
    override fun call(): Any? {
        dao.database.beginTransaction()
        try {
            dao.deleteAdapter.handle(credential)
            dao.database.setTransactionSuccessful()
        } finally {
            dao.database.endTransaction()
        }
        return null
    }
}

/** Stores the total balance (encrypted) and its change on every credentials row. */
class UpdateBalanceOnSubscribe(
    val dao: CredentialDao_Impl,
    val balance: String,
    val balanceChangePercent: BigDecimal,
) : Callable<Any?> {
    override fun call(): Any? {
        val statement = dao.balanceUpdateAdapter.acquire()
        statement.bindString(1, AppDatabase.keystoreGateway.encryptString(balance))
        val percent = BigDecimalConverter.bigDecimalToString(balanceChangePercent)
        if (percent == null) statement.bindNull(2) else statement.bindString(2, percent)
        try {
            dao.database.beginTransaction()
            try {
                statement.executeUpdateDelete()
                dao.database.setTransactionSuccessful()
            } finally {
                dao.database.endTransaction()
            }
        } finally {
            dao.balanceUpdateAdapter.release(statement)
        }
        return null
    }
}

/** Inserts the credential, ignoring one whose id is taken. */
class InsertCredentialCallable(val dao: CredentialDao_Impl, val credential: Credential) : Callable<Any?> {
    override fun call(): Any? {
        dao.database.beginTransaction()
        try {
            dao.insertAdapter.insert(credential)
            dao.database.setTransactionSuccessful()
        } finally {
            dao.database.endTransaction()
        }
        return null
    }
}

/** Deletes every credential; with foreign keys on, their wallets and chain rows go with them. */
class ClearCredentialsCallable(val dao: CredentialDao_Impl) : Callable<Any?> {
    override fun call(): Any? {
        val statement = dao.updateAdapter.acquire()
        try {
            dao.database.beginTransaction()
            try {
                statement.executeUpdateDelete()
                dao.database.setTransactionSuccessful()
            } finally {
                dao.database.endTransaction()
            }
        } finally {
            dao.updateAdapter.release(statement)
        }
        return null
    }
}

/** Every credential, again on each change of the table. */
class ObserveCredentialsOnSubscribe(val dao: CredentialDao_Impl) : FlowableOnSubscribe<List<Credential>> {
    override fun subscribe(emitter: FlowableEmitter<List<Credential>>) {
        emitter.setDisposable(
            dao.getAllCredentials().subscribe({ emitter.onNext(it) }, { emitter.tryOnError(it) }, { emitter.onComplete() })
        )
    }
}

/** The first credential, again on each change of the table; nothing while there is none. */
class ObserveFirstCredentialOnSubscribe(val dao: CredentialDao_Impl) : FlowableOnSubscribe<Credential> {
    override fun subscribe(emitter: FlowableEmitter<Credential>) {
        emitter.setDisposable(
            dao.getAllCredentials().subscribe(
                { list -> list.firstOrNull()?.let { emitter.onNext(it) } },
                { emitter.tryOnError(it) },
                { emitter.onComplete() }
            )
        )
    }
}

private fun readString(dao: CredentialDao_Impl, query: RoomSQLiteQuery): String? =
    DBUtil.query(dao.database, query, false, null).use { cursor ->
        if (cursor.moveToFirst() && !cursor.isNull(0)) cursor.getString(0) else null
    }

private fun readFlag(dao: CredentialDao_Impl, query: RoomSQLiteQuery): Boolean? =
    DBUtil.query(dao.database, query, false, null).use { cursor ->
        if (cursor.moveToFirst() && !cursor.isNull(0)) cursor.getInt(0) != 0 else null
    }
