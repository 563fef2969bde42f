package io.noone.singleactivity.ui.mvvm

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.fragment.app.Fragment

/**
 * The base of the screens' ViewModels. [args] are the screen's arguments; [commands] carries the
 * one-off commands its fragment handles while its view is shown.
 */
abstract class BaseViewModel(val args: Bundle?) : ViewModel() {

    private val commandData = MutableLiveData<Any>()

    val commands: LiveData<Any>
        get() = commandData

    /** Sends [command] to the fragment; it runs once, not again for a view that observes [commands] later. */
    fun sendCommand(command: (Fragment) -> Unit) {
        var pending: ((Fragment) -> Unit)? = command
        commandData.value = { fragment: Fragment -> pending?.invoke(fragment); pending = null }
    }

    /** Called once the screen's view is ready. */
    open fun onViewReady() {}
}
