/*
 * Pushes each received BiometricType unchanged into the presenter's leftIconState, which the
 * fragment binds to the left key.
 */
package app.pin.flow

class StateConsumer(private val pinCheckPm: CheckPinPresenter) :
    io.reactivex.functions.Consumer<CheckPinPresenter.BiometricType> {
    override fun accept(t: CheckPinPresenter.BiometricType) {
        with(pinCheckPm) {
            leftIconState.accept(t)
        }
    }
}
