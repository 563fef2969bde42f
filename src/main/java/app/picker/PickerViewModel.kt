package app.picker

import androidx.lifecycle.MutableLiveData

/** A picker's state: the [header] text and the rows ([items]). */
class PickerViewModel {
    val header = MutableLiveData<String>()
    val items = MutableLiveData<List<*>>()
}
