package app.livedata

import android.os.Looper
import androidx.lifecycle.MutableLiveData
import common.EventWrapper

/** Puts [value] into [liveData]: at once on the main thread, posted to it from any other. */
fun <T> setState(liveData: MutableLiveData<T>, value: T) {
    if (Looper.myLooper() == Looper.getMainLooper()) liveData.value = value else liveData.postValue(value)
}

/** Puts the one-off [event] into [liveData], wrapped so that an observer handles it once. */
fun <T> sendEvent(liveData: MutableLiveData<EventWrapper<T>>, event: T) = setState(liveData, EventWrapper(event))
