package pin

import android.view.View
import base.BaseFragment2
import io.noone.androidwallet.R
import io.noone.androidwallet.databinding.ScreenPinBinding
import presentation.Presenter

/**
 * The base of the PIN screens (entering the PIN, setting a new one): the PIN layout and its
 * binding, and whether the screen is the one shown on top of its container.
 */
abstract class BasePinFragment<PM : Presenter> : BaseFragment2<PM, ScreenPinBinding>(R.layout.screen_pin) {

    override fun bindingFactory(): (View) -> ScreenPinBinding = ScreenPinBinding::bind

    /** Whether this screen is the one its container shows now (the last one put there). */
    fun isOnTop(): Boolean =
        isAdded && !isRemoving && parentFragmentManager.findFragmentById(id) === this
}
