/*
 * Ignores its input and sends ShowLogoutDialog to the view model's events, asking the screen to
 * show the logout dialog.
 */
package app.pin.flow

import presentation.Presenter
import app.events2.ScreenEvent
import func.ThrowingConsumer

class LogoutRequestHandler<T>(val viewModel: PinViewModel) : ThrowingConsumer<T> {
    override fun accept(t: T) {
        Presenter.send(viewModel.events, ScreenEvent.ShowLogoutDialog)
    }
}
