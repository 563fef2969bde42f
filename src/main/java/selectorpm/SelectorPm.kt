package selectorpm

import base.BasePresenter
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import messages.MainMessage
import navigation.NavigationMessage

/**
 * A selector sheet: the items of [itemsSource], narrowed by the search text; a tap on one sends the
 * message [selectMessage] makes of it, the close button closes the sheet.
 */
abstract class SelectorPm<T : Any> : BasePresenter() {

    /** The items shown now, after the search. */
    var items: List<T> = emptyList()
        private set

    private var all: List<T> = emptyList()

    /** Sent each time [items] has changed. */
    val itemsChanged = command<Unit>()

    val error = command<String>()

    val searchText = state("")

    val itemClicks = action<T>()

    val closeClicks = action<Unit>()

    /** The items to pick from, again whenever they change. */
    protected abstract fun itemsSource(): Observable<List<T>>

    /** The text a row shows for [item]; the search looks in it. */
    abstract fun label(item: T): String

    /** The second line a row shows for [item]. */
    open fun details(item: T): String = ""

    /** The message telling the app [item] was picked. */
    protected abstract fun selectMessage(item: T): Single<out NavigationMessage>

    override fun onCreate() {
        disposables.add(Observable.defer { itemsSource() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                all = it
                show()
            }, { showError(it) }))
        disposables.add(searchText.skip(1).subscribe { show() })
        disposables.add(itemClicks.flatMapSingle { item -> Single.defer { selectMessage(item) }.subscribeOn(Schedulers.io()) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ navigationMessages.accept(it) }, { showError(it) }))
        disposables.add(closeClicks.subscribe { navigationMessages.accept(MainMessage.Back) })
    }

    private fun show() {
        val query = (searchText.value ?: "").trim()
        items = if (query.isEmpty()) all else all.filter { label(it).contains(query, ignoreCase = true) }
        itemsChanged.accept(Unit)
    }

    private fun showError(e: Throwable) = error.accept(e.message ?: e.javaClass.simpleName)
}
