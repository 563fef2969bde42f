package pinstate

/** Whether the typed PIN is still empty and whether biometric unlock is switched on. */
data class BiometricState(val pinEmpty: Boolean, val biometricEnabled: Boolean)
