package app.list

import io.reactivex.rxjava3.core.Observable
import model.history.HistoryModel

/** The operations of every wallet, newest first, again whenever they change. */
fun interface HistorySource {
    fun observeHistory(): Observable<List<HistoryModel>>
}
