/*
 * Runs the left keypad key's action for a given state: FINGERPRINT or FACE emits
 * biometricRequested, BACKSPACE deletes, NOTHING is ignored.
 */
package app.pin.flow

class LeftIconStateHandler(private val pinCheckPm: CheckPinPresenter) :
    io.reactivex.functions.Consumer<CheckPinPresenter.BiometricType> {
    override fun accept(leftIconStateValue: CheckPinPresenter.BiometricType) {
        with(pinCheckPm) {
            when (leftIconStateValue) {
                CheckPinPresenter.BiometricType.FINGERPRINT,
                CheckPinPresenter.BiometricType.FACE -> {
                    biometricRequested.accept(Unit)
                }
                // pinText must hold a non-null value; "1234" becomes "123", and an empty PIN stays
                // empty.
                CheckPinPresenter.BiometricType.BACKSPACE -> {
                    // removes the last entered digit
                    pinText.accept(
                        pinText.value!!.dropLast(1)
                    )
                }
                CheckPinPresenter.BiometricType.NOTHING -> { }
            }
        }
    }
}
