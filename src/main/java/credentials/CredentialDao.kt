package credentials

import entities.Credential
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import java.math.BigDecimal

/** Reads and writes the user's credential (the credentials table). */
interface CredentialDao {
    /** Every credential, again on each change. */
    fun observeCredentials(): Flowable<List<Credential>>

    fun getAllCredentials(): Flowable<List<Credential>>

    /** The first credential, again on each change. */
    fun observeFirstCredential(): Flowable<Credential>

    fun observeUserId(): Flowable<String>

    fun getUserIdFlow(): Flow<String?>

    /** The user id the wallet is registered under, again on each change; nothing while there is none. */
    fun observeWalletId(): Flow<String> = getUserIdFlow().filterNotNull()

    suspend fun getUserId(): String?

    fun getUserIds(): ArrayList<String>

    suspend fun getIdCredential(): Int

    fun observeIdCredential(): Single<Int?>

    suspend fun getCredentials(): List<Credential>

    fun observeBackupStatus(): Flowable<Boolean>

    fun observeBackupGoogleStatus(): Flowable<Boolean>

    suspend fun getBackupStatus(): Boolean

    suspend fun getBackupGoogleStatus(): Boolean

    fun observeBiometricEnabled(): Flowable<Boolean>

    /** Sets whether biometrics unlock the app. */
    fun observeBiometricState(enabled: Boolean): Completable

    fun updateCredential(credential: Credential): Completable

    fun updateBalance(balance: String, balanceChangePercent: BigDecimal): Completable

    /** Stores [userId] (encrypted) in the pin column of every row: the statement the DAO was built with. */
    fun deleteCredential(userId: String): Completable

    /** Stores a credential; one whose id is taken is ignored. */
    fun insert(credential: Credential): Completable

    /** Deletes every credential. */
    fun clear(): Completable
}
