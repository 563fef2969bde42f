package credentials

import app.transfer.WalletTask
import entities.Credential
import entity.CredentialEntity
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.flow.Flow
import java.math.BigDecimal

/** Reads and writes the user's credential and the wallets' stored keys. */
interface CredentialDao {
    /** The credential ids, again on every change. */
    fun observeAll(): Flowable<List<Int>>

    /** The credential ids once. */
    fun fetchAll(): Single<List<Int>>

    fun getAll(): Single<List<Credential>>

    fun observeCredentials(): Flowable<List<Credential>>

    fun getAllCredentials(): Flowable<List<Credential>>

    fun observeFirstCredential(): Flowable<Credential>

    fun observeUserId(): Flowable<String>

    fun getUserIdFlow(): Flow<String?>

    suspend fun getUserId(): String?

    fun getUserIds(): ArrayList<String>

    suspend fun getIdCredential(): Int

    suspend fun getCredentials(): List<Credential>

    fun observeBackupStatus(): Flowable<Boolean>

    fun observeBackupGoogleStatus(): Flowable<Boolean>

    suspend fun getBackupStatus(): Boolean

    suspend fun getBackupGoogleStatus(): Boolean

    fun observeBiometricEnabled(): Flowable<Boolean>

    fun observeBiometricState(enabled: Boolean): Completable

    fun updateCredential(credential: Credential): Completable

    fun updateBalance(balance: String, balanceChangePercent: BigDecimal): Completable

    fun deleteCredential(userId: String): Completable

    /** Stores a wallet's key. */
    fun insert(entity: CredentialEntity): Completable

    /** Stores a credential; one whose id is taken is ignored. */
    fun insert(credential: Credential): Completable

    /** Deletes every wallet key. */
    fun clear(): Completable

    fun deleteAll(): Completable

    fun getWalletIds(): List<String>

    fun observeWalletId(): Flow<String>

    fun observeWalletIds(): Flowable<List<String>>

    /** For each stored key, whether it is enabled. */
    fun observeBiometricFlags(): Flowable<List<Boolean>>

    fun setPinEnabled(enabled: Boolean): Completable

    suspend fun isBiometricEnabled(): Boolean

    suspend fun isPinSet(): Boolean

    suspend fun loadAll(): List<CredentialEntity>

    fun savePin(pin: WalletTask): Completable
}
