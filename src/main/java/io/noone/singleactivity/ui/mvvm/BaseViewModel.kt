package io.noone.singleactivity.ui.mvvm

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The base of the screens' ViewModels. [args] are the screen's arguments; [commands] carries the
 * one-off commands its fragment handles while its view is shown.
 */
abstract class BaseViewModel(val args: Bundle?) : ViewModel() {

    private val commandData = MutableLiveData<Any>()

    val commands: LiveData<Any>
        get() = commandData

    /** Called once the screen's view is ready. */
    open fun onViewReady() {}
}
