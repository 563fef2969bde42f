/*
 * Holds a selector's full list and the current search text, and publishes the filtered list
 * whenever either changes. onCreate adds three subscriptions to disposables: query text, row
 * clicks forwarded to chosen, and the source. The source is loaded on the io scheduler and
 * delivered on the main thread. render reads the shared all and query fields and sets rows and
 * message together.
 */
package app.ui.rows

import app.ui.rows.Formats
import base.BasePresenter
import io.noone.androidwallet.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import resources.ResourcesRepository

/**
 * A selector's list: the rows of [source], narrowed to those whose title or subtitle holds the
 * search text; a click puts the row's item into [chosen].
 */
class SelectorPresenter<T : Any>(
    private val source: Single<List<Row<T>>>,
    private val resources: ResourcesRepository,
) : BasePresenter() {

    /**
     * Stays empty until the source succeeds, so a query typed while loading renders an empty list
     * with the nothing-found text.
     */
    private var all: List<Row<T>> = emptyList()
    private var query: String = ""

    val rows = state<List<Row<T>>>()
    val loading = state(true)
    val message = state("")

    val queryChanges = action<String>()
    val rowClicks = action<T>()

    /** The item the user chose. */
    val chosen = command<T>()

    override fun onCreate() {
        // The text is trimmed, so "  btc " filters as "btc", and blank input shows the whole list.
        disposables.add(queryChanges.subscribe { query = it.trim(); render() })
        disposables.add(rowClicks.subscribe { chosen.accept(it) })
        disposables.add(
            source.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    all = it
                    loading.accept(false)
                    render()
                }, {
                    loading.accept(false)
                    message.accept(Formats.error(resources, it))
                })
        )
    }

    private fun render() {
        // Matching is a case-insensitive substring test on title or subtitle; for example, the
        // query "eth" keeps a row titled "Ethereum".
        val shown = if (query.isEmpty()) all else all.filter {
            it.title.contains(query, ignoreCase = true) || it.subtitle.contains(query, ignoreCase = true)
        }
        rows.accept(shown)
        // The nothing-found text appears whenever the filtered list is empty, including when the
        // source itself gave no rows.
        message.accept(if (shown.isEmpty()) resources.getString(R.string.trade_nothing_found) else "")
    }
}
