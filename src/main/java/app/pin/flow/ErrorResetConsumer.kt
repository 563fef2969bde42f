/*
 * On any error, hides the biometric icon and sets the left key to NOTHING, leaving only PIN entry.
 */
package app.pin.flow

class ErrorResetConsumer(private val pinCheckPm: CheckPinPresenter) :
    io.reactivex.functions.Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        with(pinCheckPm) {
            biometricIconVisible.accept(false)
            leftIconState.accept(CheckPinPresenter.BiometricType.NOTHING)
        }
    }
}
