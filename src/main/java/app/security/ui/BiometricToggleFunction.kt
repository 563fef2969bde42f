/*
 * Lets callers store the biometric flag by invoking this object with a boolean, through the use
 * case's repository.
 */
package app.security.ui

import io.reactivex.rxjava3.core.Completable
import biometric.KeyStoreUseCase

class BiometricToggleFunction(private val receiver: KeyStoreUseCase) : (Boolean) -> Completable {
    override fun invoke(booleanValue: Boolean): Completable {
        return receiver.repository.setBiometricEnabled(booleanValue)
    }
}
