/*
 * Emits whether any credentials are stored, mapping each emission of the DAO's credential list to
 * true when it is non-empty.
 */
package app.wallet3

import credentials.CredentialDao
import io.reactivex.rxjava3.core.Flowable
import repository.CredentialsSource

class CredentialsExistenceSource(
        private val credentialDao: CredentialDao
) : CredentialsSource {

    override fun hasCredentials(): Flowable<Boolean> =
            credentialDao.getAllCredentials().map(NonEmptyListFilter)
}
