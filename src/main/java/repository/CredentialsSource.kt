package repository

import io.reactivex.rxjava3.core.Flowable

/** Tells whether the app holds any stored credentials, and tells again each time that changes. */
interface CredentialsSource {

    fun hasCredentials(): Flowable<Boolean>
}
