/*
 * Serves two roles depending on which method is called. As a map function it turns a page of
 * history records into a Single of that page merged with the related data loaded for it. As an
 * instance source it builds a ContextRegistry. The constructor values are cast differently per
 * role: primary is a HistoryPageLoader for apply and an InstanceHolder for get, secondary a
 * PageTransform or an ActionDispatcher.
 */
package app.wallet.ui

import android.content.Context
import callbacks.PageTransform
import functions.MapFunction
import history.HistoryPageLoader
import history.PageMergeFunction
import instances.InstanceHolder
import io.reactivex.rxjava3.core.Single
import market.PageEntity
import market.PageRecord
import providers.InstanceSource

/** Loads the records of a page, or supplies a [ContextRegistry]. */
class PagedListMapper(
    val primary: Any?,
    val secondary: Any?,
) : InstanceSource, MapFunction {

    @Suppress("UNCHECKED_CAST")
    override fun apply(value: Any?): Any {
        val paginatorEntity = value as PageEntity<*>
        val items = paginatorEntity.items
        val empty = items.isEmpty()
        val loader = primary as HistoryPageLoader
        val result: Single<*>
        // An empty page short-circuits to a new empty page keeping its index, size and counts, so
        // the repository is not queried.
        if (empty) {
            result = Single.just(
                PageEntity(
                    emptyList<Any?>(),
                    paginatorEntity.pageIndex,
                    paginatorEntity.pageSize,
                    paginatorEntity.totalCount,
                    paginatorEntity.pageCount,
                )
            )
        } else {
            // Related ids of all records are deduplicated so each loads once; records with ids [a,
            // b] and [b, c] request [a, b, c].
            val ids = (items as List<PageRecord>).map { it.details.relatedIds() }.flatten().distinct()
            val loaded = loader.repository.loadAll(ids)
            val transform = secondary as PageTransform
            // Merges the loaded data back into the page using the loader and the transform.
            result = loaded.flatMap(PageMergeFunction(0, loader, paginatorEntity, transform))
        }
        return result
    }

    override fun get(): Any {
        val context = (primary as InstanceHolder).instance as Context
        // Secondary must be an ActionDispatcher whose payload is an InstanceHolder, since its get
        // builds the ContextFactory.
        val factory = (secondary as ActionDispatcher).get()
        return ContextRegistry(context, factory as ContextFactory)
    }
}
