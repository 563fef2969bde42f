package app.paging

import app.inbox.ui.ListEntry
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Loads a list's first page with [loadPage] (pages count from 1) and tells [view] what to show.
 * [paginator] starts it (from an empty list), refreshes it (the first page again, the rows shown
 * meanwhile), reloads it (as a start while rows stay shown), and is released.
 */
class PagingController(
    private val loadPage: (Int) -> Single<List<ListEntry>>,
    private val view: PagingViewCallbacks,
) {
    val paginator = Paginator()

    inner class Paginator {
        private val rows = ArrayList<ListEntry>()
        private var request: Disposable? = null

        fun start() {
            release()
            rows.clear()
            view.showData(false, rows.toList())
            view.showEmptyView(false)
            view.showEmptyError(false, null)
            view.showEmptyProgress(true)
            load(refresh = false)
        }

        fun refresh() {
            if (rows.isEmpty()) return start()
            release()
            view.showRefreshProgress(true)
            load(refresh = true)
        }

        fun reload() = if (rows.isEmpty()) start() else refresh()

        fun release() {
            request?.dispose()
            request = null
        }

        private fun load(refresh: Boolean) {
            request = loadPage(1).observeOn(AndroidSchedulers.mainThread()).subscribe({ loaded ->
                request = null
                rows.clear()
                rows.addAll(loaded)
                done(refresh)
                view.showEmptyView(rows.isEmpty())
                view.showData(rows.isNotEmpty(), rows.toList())
            }, { error ->
                request = null
                done(refresh)
                if (rows.isEmpty()) view.showEmptyError(true, error) else view.showErrorMessage(error)
            })
        }

        private fun done(refresh: Boolean) {
            view.showEmptyProgress(false)
            view.showPageProgress(false)
            if (refresh) view.showRefreshProgress(false)
        }
    }
}
