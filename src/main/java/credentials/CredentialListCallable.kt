/*
 * Turns every row of the `getAllCredentials` query into a list of `Credential` objects. Each call
 * runs the shared `RoomSQLiteQuery` and reads columns by fixed index 0 to 16, matching the
 * `SELECT` order. It decrypts seed, mnemonic, pin and balance through the keystore gateway and
 * parses `balance_change_percent`. The query outlives individual calls and is released only when
 * this object is finalized.
 */
package credentials

import app.transfer.WalletTask
import converter.Converters as BigDecimalConverter
import entities.Credential
import androidx.room.RoomSQLiteQuery
import dbutil.DBUtil
import io.noone.androidwallet.data.database.AppDatabase
import java.util.concurrent.Callable

/**
 * The query passed in must select the 17 credential columns in the same order that the indexes
 * below assume.
 */
class CredentialListCallable(
    val dao: CredentialDao_Impl,
    val query: RoomSQLiteQuery,
) : Callable<List<Credential>> {
    override fun call(): List<Credential> {
        // `use` closes the cursor after each call even if mapping throws, while the query itself
        // stays available for the next run.
        DBUtil.query(dao.database, query, false, null).use { cursor ->
            val result = ArrayList<Credential>(cursor.count)
            // Every row becomes one `Credential`, so an empty table gives an empty list, not an
            // error.
            while (cursor.moveToNext()) {
                val profileEmail = cursor.getString(0)
                val seed =
                    WalletTask(
                        AppDatabase.keystoreGateway.decryptBytes(
                            cursor.getBlob(
                                1
                            )
                        )
                    )
                val mnemonic =
                        AppDatabase.keystoreGateway.decryptString(
                            cursor.getString(
                                2
                            )
                        )
                val alias = cursor.getString(3)
                val userId = cursor.getString(4)
                val idCredential = cursor.getInt(5)
                // Any nonzero integer counts as true, matching the 1 or 0 the insert adapter
                // binds.
                val backupStatus = cursor.getInt(6) != 0
                val backupGoogleStatus = cursor.getInt(7) != 0
                val backupGoogleStatusFileName = cursor.getString(8)
                val backupStatusResetRequired = cursor.getInt(9) != 0
                val pin =
                        AppDatabase.keystoreGateway.decryptString(
                            cursor.getString(
                                10
                            )
                        )
                val balance =
                        AppDatabase.keystoreGateway.decryptString(
                            cursor.getString(
                                11
                            )
                        )
                val isBiometricEnabled = cursor.getInt(12) != 0
                // A NULL column, or a value the converter turns into null, makes `error()` throw
                // `IllegalStateException`, which aborts the entire list.
                val balanceChangePercent =
                    BigDecimalConverter.stringToBigDecimal(if (cursor.isNull(13)) null else cursor.getString(
                        13
                    )) ?: error("Expected NON-NULL 'java.math.BigDecimal', but it was NULL.")
                val balanceChangeFiat = cursor.getString(14)
                val kycLevel = cursor.getInt(15)
                val kycLevelFilter = cursor.getInt(16)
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
        }
    }

    /**
     * The query is released here rather than in `call()`, because the callable can be run again
     * each time the observed table changes.
     */
    fun finalize() = query.release()
}
