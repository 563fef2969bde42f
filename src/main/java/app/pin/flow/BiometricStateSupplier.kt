/*
 * Turns each Unit event into the presenter's current leftIconState value, read at the moment of
 * the call.
 */
package app.pin.flow

class BiometricStateSupplier(private val pinCheckPm: CheckPinPresenter) :
    io.reactivex.functions.Function<Unit, CheckPinPresenter.BiometricType> {
    override fun apply(unit: Unit): CheckPinPresenter.BiometricType {
        with(pinCheckPm) {
            return leftIconState.value
        }
    }
}
