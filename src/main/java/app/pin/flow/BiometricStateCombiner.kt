/*
 * Turns a string and a biometric flag into a BiometricState.
 */
package app.pin.flow

import func.ThrowingBiFunction
import pinstate.BiometricState

object BiometricStateCombiner : ThrowingBiFunction<String, Boolean, BiometricState> {
    /**
     * The first flag is true only when t1 is empty.
     */
    override fun apply(t1: String, isBiometricEnabledUseCase: Boolean): BiometricState = BiometricState(t1.isEmpty(), isBiometricEnabledUseCase)
}
