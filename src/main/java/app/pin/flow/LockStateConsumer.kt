/*
 * Applies a lock option and biometric-enabled pair: with PASS the search-bar biometric icon shows,
 * otherwise it stays hidden and the left keypad key takes the biometric role.
 */
package app.pin.flow

import app.alerts.LockOption

class LockStateConsumer(private val pinCheckPm: CheckPinPresenter) :
    io.reactivex.functions.Consumer<Pair<LockOption, Boolean>> {
    override fun accept(lockAndBiometric: Pair<LockOption, Boolean>) {
        val (lockOption, isBiometricEnabled) = lockAndBiometric

        with(pinCheckPm) {
            val biometricEnabled =
                isBiometricEnabled && !isBiometricLocked

            // The PASS branch leaves leftIconState untouched; biometric counts as on only when
            // enabled and not locked.
            if (lockOption == LockOption.PASS) {
                biometricIconVisible.accept(biometricEnabled)
            } else {
                biometricIconVisible.accept(false)
                leftIconState.accept(if (biometricEnabled) {
                    val biometricTypes = biometricRepository.biometricManager.getAvailableTypes()

                    // Same ordinal mapping as BiometricTypeMapper: 0 or 2 gives FACE, 1 or 3
                    // FINGERPRINT, 4 NOTHING.
                    when (biometricTypeResolver.resolve(biometricTypes).ordinal) {
                        0, 2 -> CheckPinPresenter.BiometricType.FACE
                        1, 3 -> CheckPinPresenter.BiometricType.FINGERPRINT
                        4 -> CheckPinPresenter.BiometricType.NOTHING
                        else -> throw NoWhenBranchMatchedException()
                    }
                } else {
                    CheckPinPresenter.BiometricType.NOTHING
                })
            }
        }
    }
}
