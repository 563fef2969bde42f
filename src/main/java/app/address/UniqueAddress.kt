package app.address

import androidx.lifecycle.MutableLiveData
import common.EventWrapper

/** A screen showing one address: where it navigates ([navigationEvents]) and whether the keyboard is to show. */
class UniqueAddress {
    val navigationEvents = MutableLiveData<EventWrapper<Any>>()
    var showKeyboard = false
}
