package app.loader

import androidx.lifecycle.MutableLiveData

/** A list that loads: the rows shown ([items]) and whether a load is running ([isLoading]). */
class LoaderMapper {
    val items = MutableLiveData<List<*>>()
    val isLoading = MutableLiveData<Boolean>()
}
