package confirm

/** Whether the confirm button of a send can be pressed. */
sealed class ButtonState {
    object Enabled : ButtonState()

    object Disabled : ButtonState()
}
