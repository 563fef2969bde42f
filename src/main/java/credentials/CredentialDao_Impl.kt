/*
 * Provides the DAO for the `credentials` table, offering RxJava streams and coroutine suspend/Flow
 * reads. Each read acquires a `RoomSQLiteQuery` with no bind arguments and hands it to a callable.
 * The callable runs it through `DBUtil.query` and maps cursor columns by position. Writes are
 * wrapped in `Completable.fromCallable` with callable objects that get this DAO and reach its
 * `database` and prepared statements through it. On read, the seed, mnemonic, pin and balance
 * columns are decrypted through `AppDatabase.keystoreGateway`, and `balance_change_percent` is
 * parsed by the `BigDecimal` converter. Most single-value queries read only the first row with
 * `LIMIT 1`.
 */
package credentials

import androidx.room.CoroutinesRoom
import android.os.CancellationSignal
import app.transfer.WalletTask
import app.wallet.converter.BalanceStatement
import app.wallet.converter.IndexStatement
import app.wallet.converter.SyncTimeStatement
import app.wallet.converter.WalletAssetStatement
import app.wallet.converter.WalletSortingStatement
import app.wallet.converter.WalletUpdateStatement
import app.wallet.dao.EvmTransactionUpdateStatement
import app.wallet.db.WalletMiscStatement
import balances.BalanceUpdateAdapter
import cleanup.DeleteAdapter
import converter.Converters as BigDecimalConverter
import entities.Credential
import androidx.room.RoomSQLiteQuery
import h1.d_2
import dbutil.DBUtil
import io.noone.androidwallet.data.database.AppDatabase
import io.noone.androidwallet.data.database.AppDatabase_Impl
import kotlinx.coroutines.flow.Flow
import statements.CredentialQueryStatement
import java.math.BigDecimal
import java.util.concurrent.Callable

/**
 * The one database instance given here backs every query below and every adapter and statement
 * built in the property initializers, which run top to bottom together with the `init` blocks.
 */
class CredentialDao_Impl(
    database: AppDatabase_Impl,
) : CredentialDao {
    /**
     * Callables created by this DAO, such as `DeleteCredentialCallable` and
     * `CredentialListCallable`, reach the database through this field rather than holding their
     * own reference.
     */
    val database: AppDatabase_Impl = database

    val typeConverter: BigDecimalConverter = BigDecimalConverter()

    /**
     * Builds and binds the `INSERT OR IGNORE` statement for a whole `Credential`, encrypting its
     * secret fields on the way in.
     */
    val insertAdapter: CredentialInsertAdapter = CredentialInsertAdapter(this, database)

    val updateAdapter: WalletMiscStatement = WalletMiscStatement(database, 4)

    val deleteAdapter: DeleteAdapter = DeleteAdapter(database, 2)

    // These statements are created with the database but not kept.
    init {
        BalanceStatement(database, 4)
        IndexStatement(database, 4)
    }

    /**
     * `DeleteCredentialCallable` acquires a statement from this object, binds the encrypted user
     * id at index 1 and releases the statement after its transaction ends.
     */
    val deleteStatement: WalletSortingStatement = WalletSortingStatement(database, 3)

    init {
        SyncTimeStatement(database, 4)
        WalletAssetStatement(database, 2)
        WalletUpdateStatement(database, 2)
    }

    val upsertAdapter: EvmTransactionUpdateStatement =
        EvmTransactionUpdateStatement(
            database,
            2
        )

    val balanceUpdateAdapter: BalanceUpdateAdapter = BalanceUpdateAdapter(database, 2)

    init {
        CredentialQueryStatement(database, 2)
    }

    /**
     * `BackpressureStrategy.LATEST` keeps only the newest list when the subscriber is slower than
     * the emissions, so intermediate lists can be dropped.
     */
    override fun observeCredentials(): io.reactivex.rxjava3.core.Flowable<List<Credential>> = io.reactivex.rxjava3.core.Flowable.create(ObserveCredentialsOnSubscribe(this), io.reactivex.rxjava3.core.BackpressureStrategy.LATEST)

    /**
     * `Completable.fromCallable` defers the insert until subscription, so nothing is written
     * unless the caller subscribes, and each subscription runs the callable again.
     */
    override fun insert(credential: Credential): io.reactivex.rxjava3.core.Completable =
        io.reactivex.rxjava3.core.Completable.fromCallable(InsertCredentialCallable(this, credential))

    override fun clear(): io.reactivex.rxjava3.core.Completable =
        io.reactivex.rxjava3.core.Completable.fromCallable(ClearCredentialsCallable(this))

    /**
     * The query reads the `user_id` of the first row only. The table-name array lists the table
     * this result depends on.
     */
    override fun observeUserId(): io.reactivex.rxjava3.core.Flowable<String> {
        val _sql = "SELECT user_id FROM credentials LIMIT 1"
        val _statement = RoomSQLiteQuery.acquire(_sql, 0)
        return d_2.a(
            database,
            arrayOf("credentials"),
            ObserveUserIdCallable(this, _statement, 1)
        )
    }

    /**
     * Although named like an observer, this returns a `Completable` built from a callable that
     * receives the `enabled` flag. It signals only completion or an error and emits no value.
     */
    override fun observeBiometricState(enabled: Boolean): io.reactivex.rxjava3.core.Completable {
        return io.reactivex.rxjava3.core.Completable.fromCallable(ObserveBiometricStateOnSubscribe(this, enabled))
    }

    override fun getAllCredentials(): io.reactivex.rxjava3.core.Flowable<List<Credential>> {
        // The 17 aliased columns come in a fixed order that `CredentialListCallable` reads by
        // index 0 to 16, so adding, removing or reordering a column here must be matched there.
        // With no `LIMIT`, every row is returned.
        val _sql =
            "SELECT `credentials`.`profile_email` AS `profile_email`, `credentials`.`seed` AS `seed`, `credentials`.`mnemonic` AS `mnemonic`, `credentials`.`alias` AS `alias`, `credentials`.`user_id` AS `user_id`, `credentials`.`id_credential` AS `id_credential`, `credentials`.`backup_status` AS `backup_status`, `credentials`.`backup_google_status` AS `backup_google_status`, `credentials`.`backup_google_status_file_name` AS `backup_google_status_file_name`, `credentials`.`backup_status_reset_required` AS `backup_status_reset_required`, `credentials`.`pin` AS `pin`, `credentials`.`balance` AS `balance`, `credentials`.`is_biometric_enabled` AS `is_biometric_enabled`, `credentials`.`balance_change_percent` AS `balance_change_percent`, `credentials`.`balance_change_fiat` AS `balance_change_fiat`, `credentials`.`kyc_level` AS `kyc_level`, `credentials`.`kyc_level_filter` AS `kyc_level_filter` FROM credentials"
        val _statement = RoomSQLiteQuery.acquire(_sql, 0)
        return d_2.a(
            database,
            arrayOf("credentials"),
            CredentialListCallable(this, _statement)
        )
    }

    override fun observeBackupStatus(): io.reactivex.rxjava3.core.Flowable<Boolean> {
        val _sql = "SELECT backup_status FROM credentials LIMIT 1"
        val _statement = RoomSQLiteQuery.acquire(_sql, 0)
        return d_2.a(
            database,
            arrayOf("credentials"),
            ObserveBackupStatusCallable(this, _statement)
        )
    }

    override fun observeBackupGoogleStatus(): io.reactivex.rxjava3.core.Flowable<Boolean> {
        val _sql = "SELECT backup_google_status FROM credentials LIMIT 1"
        val _statement = RoomSQLiteQuery.acquire(_sql, 0)
        return d_2.a(
            database,
            arrayOf("credentials"),
            ObserveBackupGoogleStatusCallable(this, _statement)
        )
    }

    /**
     * As in `observeCredentials`, `LATEST` keeps only the most recent credential if the subscriber
     * falls behind.
     */
    override fun observeFirstCredential(): io.reactivex.rxjava3.core.Flowable<Credential> {
        return io.reactivex.rxjava3.core.Flowable.create(ObserveFirstCredentialOnSubscribe(this), io.reactivex.rxjava3.core.BackpressureStrategy.LATEST)
    }

    /**
     * `CoroutinesRoom.createFlow` runs the callable again whenever the `credentials` table is
     * invalidated, with the `false` argument meaning it runs outside a transaction. An empty table
     * emits null.
     */
    override fun getUserIdFlow(): Flow<String?> {
        val _sql = "SELECT user_id FROM credentials LIMIT 1"
        val _statement = RoomSQLiteQuery.acquire(_sql, 0)
        return CoroutinesRoom.createFlow(
            database,
            false,
            arrayOf("credentials"),
            object : Callable<String?> {
                override fun call(): String? {
                    // `use` closes the cursor after each run. `moveToFirst()` is false on an empty
                    // result, which yields null instead of reading a missing row.
                    DBUtil.query(database, _statement, false, null).use { _cursor ->
                        return if (_cursor.moveToFirst()) _cursor.getString(0) else null
                    }
                }

                // The query is released only when this callable object is finalized, not after
                // each `call()`. The flow may run `call()` many times with the same statement.
                fun finalize() = _statement.release()
            }
        )
    }

    override fun updateCredential(credential: Credential): io.reactivex.rxjava3.core.Completable {
        return io.reactivex.rxjava3.core.Completable.fromCallable(UpdateCredentialOnSubscribe(this, credential))
    }

    /**
     * `CoroutinesRoom.execute` suspends the caller while the callable runs, outside a transaction.
     * The fresh `CancellationSignal` lets a cancelled coroutine cancel the query.
     */
    suspend override fun getBackupStatus(): Boolean {
        val _sql = "SELECT backup_status FROM credentials LIMIT 1"
        val _statement = RoomSQLiteQuery.acquire(_sql, 0)
        return CoroutinesRoom.execute(
            database,
            false,
            CancellationSignal(),
            GetBackupStatusCallable(1, this, _statement)
        )
    }

    override fun observeBiometricEnabled(): io.reactivex.rxjava3.core.Flowable<Boolean> {
        val _sql = "SELECT is_biometric_enabled FROM credentials LIMIT 1"
        val _statement = RoomSQLiteQuery.acquire(_sql, 0)
        return d_2.a(
            database,
            arrayOf("credentials"),
            ObserveBiometricEnabledCallable(this, _statement, 1)
        )
    }

    /**
     * The new balance string and change percent go to `UpdateBalanceOnSubscribe`, and nothing runs
     * until the `Completable` is subscribed.
     */
    override fun updateBalance(balance: String, balanceChangePercent: BigDecimal): io.reactivex.rxjava3.core.Completable {
        return io.reactivex.rxjava3.core.Completable.fromCallable(UpdateBalanceOnSubscribe(this, balance, balanceChangePercent))
    }

    suspend override fun getBackupGoogleStatus(): Boolean {
        val _sql = "SELECT backup_google_status FROM credentials LIMIT 1"
        val _statement = RoomSQLiteQuery.acquire(_sql, 0)
        return CoroutinesRoom.execute(
            database,
            false,
            CancellationSignal(),
            GetBackupGoogleStatusCallable(this, _statement, 1)
        )
    }

    /**
     * The cursor is closed and the statement released in `finally`, so this query object serves
     * exactly one execution and cannot be reused.
     */
    suspend override fun getIdCredential(): Int {
        val _sql = "SELECT id_credential FROM credentials LIMIT 1"
        val _statement = RoomSQLiteQuery.acquire(_sql, 0)
        return CoroutinesRoom.execute(
            database,
            false,
            CancellationSignal(),
            object : Callable<Int> {
                override fun call(): Int {
                    val _cursor = DBUtil.query(database, _statement, false, null)
                    try {
                        val _result: Int
                        // An empty table makes `moveToFirst()` return false, and the result falls
                        // back to 0. For example, after `clear()` this returns 0 rather than
                        // throwing.
                        if (_cursor.moveToFirst()) {
                            val _tmp = _cursor.getInt(0)
                            _result = _tmp
                        } else {
                            _result = 0
                        }
                        return _result
                    } finally {
                        _cursor.close()
                        _statement.release()
                    }
                }
            }
        )
    }

    /**
     * `DeleteCredentialCallable` encrypts `userId` with the keystore gateway before binding it,
     * deletes inside a transaction and returns null, so the `Completable` only reports completion
     * or failure.
     */
    override fun deleteCredential(userId: String): io.reactivex.rxjava3.core.Completable {
        return io.reactivex.rxjava3.core.Completable.fromCallable(DeleteCredentialCallable(this, userId))
    }

    suspend override fun getUserId(): String? {
        val _sql = "SELECT user_id FROM credentials LIMIT 1"
        val _statement = RoomSQLiteQuery.acquire(_sql, 0)
        return CoroutinesRoom.execute(
            database,
            false,
            CancellationSignal(),
            GetUserIdCallable(this, _statement)
        )
    }

    /**
     * This selects the same 17 columns as `getAllCredentials`, but `LIMIT 1` means the list holds
     * zero or one element. The row mapping below repeats `CredentialListCallable`'s, so a schema
     * change must be applied to both.
     */
    suspend override fun getCredentials(): List<Credential> {
        val _sql =
            "SELECT `credentials`.`profile_email` AS `profile_email`, `credentials`.`seed` AS `seed`, `credentials`.`mnemonic` AS `mnemonic`, `credentials`.`alias` AS `alias`, `credentials`.`user_id` AS `user_id`, `credentials`.`id_credential` AS `id_credential`, `credentials`.`backup_status` AS `backup_status`, `credentials`.`backup_google_status` AS `backup_google_status`, `credentials`.`backup_google_status_file_name` AS `backup_google_status_file_name`, `credentials`.`backup_status_reset_required` AS `backup_status_reset_required`, `credentials`.`pin` AS `pin`, `credentials`.`balance` AS `balance`, `credentials`.`is_biometric_enabled` AS `is_biometric_enabled`, `credentials`.`balance_change_percent` AS `balance_change_percent`, `credentials`.`balance_change_fiat` AS `balance_change_fiat`, `credentials`.`kyc_level` AS `kyc_level`, `credentials`.`kyc_level_filter` AS `kyc_level_filter` FROM credentials LIMIT 1"
        val _statement = RoomSQLiteQuery.acquire(_sql, 0)
        return CoroutinesRoom.execute(
            database,
            false,
            CancellationSignal(),
            object : Callable<List<Credential>> {
                override fun call(): List<Credential> {
                    val _cursor = DBUtil.query(database, _statement, false, null)
                    try {
                        // The cursor count presizes the list; with `LIMIT 1` it is 0 or 1.
                        val result = ArrayList<Credential>(_cursor.count)
                        while (_cursor.moveToNext()) {
                            val profileEmail = _cursor.getString(0)
                            // Column 1 is read as a blob, decrypted to bytes by the keystore
                            // gateway and wrapped in `WalletTask`, the reverse of `bindBlob` in
                            // the insert adapter.
                            val seed =
                                WalletTask(
                                    AppDatabase.keystoreGateway.decryptBytes(
                                        _cursor.getBlob(
                                            1
                                        )
                                    )
                                )
                            val mnemonic =
                                    AppDatabase.keystoreGateway.decryptString(
                                        _cursor.getString(
                                            2
                                        )
                                    )
                            val alias = _cursor.getString(3)
                            val userId = _cursor.getString(4)
                            val idCredential = _cursor.getInt(5)
                            // Booleans are stored as integers. Any nonzero value reads as true, so
                            // the 1 and 0 written by the insert adapter map back to true and
                            // false.
                            val backupStatus = _cursor.getInt(6) != 0
                            val backupGoogleStatus = _cursor.getInt(7) != 0
                            val backupGoogleStatusFileName = _cursor.getString(8)
                            val backupStatusResetRequired = _cursor.getInt(9) != 0
                            val pin =
                                    AppDatabase.keystoreGateway.decryptString(
                                        _cursor.getString(
                                            10
                                        )
                                    )
                            val balance =
                                    AppDatabase.keystoreGateway.decryptString(
                                        _cursor.getString(
                                            11
                                        )
                                    )
                            val isBiometricEnabled = _cursor.getInt(12) != 0
                            // A SQL NULL in column 13 is passed as null to the converter. If the
                            // converter returns null, `error()` throws `IllegalStateException` and
                            // the whole call fails instead of producing a partial list.
                            val balanceChangePercent =
                                BigDecimalConverter.stringToBigDecimal(if (_cursor.isNull(13)) null else _cursor.getString(
                                    13
                                )) ?: error("Expected NON-NULL 'java.math.BigDecimal', but it was NULL.")
                            val balanceChangeFiat = _cursor.getString(14)
                            val kycLevel = _cursor.getInt(15)
                            val kycLevelFilter = _cursor.getInt(16)
                            result.add(
                                Credential(
                                    profileEmail = profileEmail,
                                    seed = seed,
                                    mnemonic = mnemonic,
                                    alias = alias,
                                    userId = userId,
                                    idCredential = idCredential,
                                    backupStatus = backupStatus,
                                    backupGoogleStatus = backupGoogleStatus,
                                    backupGoogleStatusFileName = backupGoogleStatusFileName,
                                    backupStatusResetRequired = backupStatusResetRequired,
                                    pin = pin,
                                    balance = balance,
                                    isBiometricEnabled = isBiometricEnabled,
                                    balanceChangePercent = balanceChangePercent,
                                    balanceChangeFiat = balanceChangeFiat,
                                    kycLevel = kycLevel,
                                    kycLevelFilter = kycLevelFilter,
                                )
                            )
                        }
                        return result
                    } finally {
                        // Closing and releasing in `finally` also covers the case where decryption
                        // or the `BigDecimal` check throws partway through a row.
                        _cursor.close()
                        _statement.release()
                    }
                }
            }
        )
    }

    /**
     * `Single.fromCallable` runs the query once per subscription. Declaring the type as `Int?`
     * leaves room for `IdCredentialCallable` to produce no id.
     */
    override fun observeIdCredential(): io.reactivex.rxjava3.core.Single<Int?> {
        val _sql = "SELECT id_credential FROM credentials LIMIT 1"
        val _statement = RoomSQLiteQuery.acquire(_sql, 0)
        return io.reactivex.rxjava3.core.Single.fromCallable(
                IdCredentialCallable(this, _statement)
        )
    }

    /**
     * Runs the query on the calling thread, after database.assertNotSuspendingTransaction(). LIMIT 1 limits the list to at most
     * one id, and an empty table gives an empty list.
     */
    override fun getUserIds(): ArrayList<String> {
        val _sql = "SELECT user_id FROM credentials LIMIT 1"
        val _statement = RoomSQLiteQuery.acquire(_sql, 0)
        // Blocking reads are refused inside a suspending transaction, so this check runs before
        // the cursor is opened.
        database.assertNotSuspendingTransaction()
        val _cursor = DBUtil.query(database, _statement, false, null)
        try {
            val _result: ArrayList<String>
            _result = ArrayList(_cursor.count)
            while (_cursor.moveToNext()) {
                _result.add(_cursor.getString(0))
            }
            return _result
        } finally {
            // Both cleanup steps run even if reading a row throws, and the released statement must
            // not be used again.
            _cursor.close()
            _statement.release()
        }
    }
}
