/*
 * Flips the presenter's toggled flag on every Unit event, using its current value.
 */
package app.pin.flow

class ToggleEnabledConsumer(private val presenter: CheckPinPresenter) :
    io.reactivex.functions.Consumer<Unit> {
    override fun accept(unit: Unit) {
        with(presenter) {
            toggled.accept(!toggled.value)
        }
    }
}
