package app.pin.flow

import android.view.KeyEvent
import android.view.View
import me.dmdev.rxpm.passTo

/**
 * Keys of the hardware or on-screen keyboard in the password field: Enter confirms the typed code
 * (as the confirm button does); other keys are left to the field.
 */
class PinKeyListener(private val pm: CheckPinPresenter) : View.OnKeyListener {
    override fun onKey(view: View, keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode != KeyEvent.KEYCODE_ENTER && keyCode != KeyEvent.KEYCODE_NUMPAD_ENTER) return false
        if (event.action == KeyEvent.ACTION_UP) Unit passTo pm.confirmClicks
        return true
    }
}
