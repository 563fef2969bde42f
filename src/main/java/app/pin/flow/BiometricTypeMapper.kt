/*
 * Combines the typed PIN and the biometric-enabled flag into the left keypad key's icon: biometric
 * type first, then backspace, then nothing.
 */
package app.pin.flow

class BiometricTypeMapper(private val pinCheckPm: CheckPinPresenter) :
    io.reactivex.functions.BiFunction<String, Boolean, CheckPinPresenter.BiometricType> {
    override fun apply(pin: String, isBiometricEnabled: Boolean): CheckPinPresenter.BiometricType {
        with(pinCheckPm) {
            return if (pin.isEmpty() && isBiometricEnabled &&
                !isBiometricLocked
            ) {
                val biometricTypes = biometricRepository.biometricManager.getAvailableTypes()

                // The resolved type's ordinal picks the icon: 0 or 2 gives FACE, 1 or 3
                // FINGERPRINT, 4 NOTHING. With a typed PIN such as "12" the outer else returns
                // BACKSPACE instead.
                when (biometricTypeResolver.resolve(biometricTypes).ordinal) {
                    0, 2 -> CheckPinPresenter.BiometricType.FACE
                    1, 3 -> CheckPinPresenter.BiometricType.FINGERPRINT
                    4 -> CheckPinPresenter.BiometricType.NOTHING
                    else -> throw NoWhenBranchMatchedException()
                }
            } else {
                if (pin.isNotEmpty())
                    CheckPinPresenter.BiometricType.BACKSPACE
                else CheckPinPresenter.BiometricType.NOTHING
            }
        }
    }
}
