package app.wallet.sync

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.functions.Function

/**
 * The last step of [WalletSyncRepository]'s connection ([kind] 0): keeps the session token the server
 * gave and writes [email] as the profile e-mail of the user's credentials.
 */
class ConnectionMapper(
    val kind: Int,
    val repository: WalletSyncRepository,
    val email: String,
) : Function<String, CompletableSource> {

    override fun apply(token: String): CompletableSource =
        repository.store.save(token).andThen(
            repository.client.getAllCredentials().firstOrError().flatMapCompletable { credentials ->
                Completable.concat(credentials.map { repository.client.updateCredential(it.copy(profileEmail = email)) })
            }
        )
}
