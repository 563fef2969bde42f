package app.dispatch

import androidx.lifecycle.MutableLiveData
import com.jakewharton.rxrelay3.BehaviorRelay
import common.EventWrapper
import io.reactivex.rxjava3.core.Observable

/** Switches the market shown: [switchMarketSubject] holds the id of the market picked. */
class SwitchMarketPresenter {
    val switchMarketSubject: BehaviorRelay<String> = BehaviorRelay.create()
    val navigationEvents = MutableLiveData<EventWrapper<Any>>()

    /** The market picked, now and each time it changes. */
    fun observeMarket(): Observable<String> = switchMarketSubject.hide()
}
