package pin

import android.view.View
import base.BaseFragment2
import io.noone.androidwallet.R
import io.noone.androidwallet.databinding.ScreenPinBinding
import presentation.Presenter

/**
 * The base of the screens that set a new PIN: the PIN layout and its binding. (The main screen's
 * BasePinFragment is the PIN check screen, CheckPinFragment.)
 */
abstract class BasePinFragment<PM : Presenter> : BaseFragment2<PM, ScreenPinBinding>(R.layout.screen_pin) {

    override fun bindingFactory(): (View) -> ScreenPinBinding = ScreenPinBinding::bind
}
