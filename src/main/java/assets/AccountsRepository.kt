package assets

import app.db.AssetEntity
import credentials.AssetDao
import io.reactivex.rxjava3.core.Flowable
import javax.inject.Provider

/** The assets of the user's accounts, from the assets table. */
class AccountsRepository(private val assetDao: Provider<AssetDao>) {

    /** The assets of credential [credentialId], [family] and [category] (all, where one is null), again on every change. */
    fun observeAccounts(credentialId: Int?, family: String?, category: String?): Flowable<List<AssetEntity>> =
        Flowable.defer { assetDao.get().fetchAll() }.map { list ->
            list.filter {
                (credentialId == null || it.idCredential == credentialId) &&
                    (family == null || it.family == family) && (category == null || it.category == category)
            }
        }
}
