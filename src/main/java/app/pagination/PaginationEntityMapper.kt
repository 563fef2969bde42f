package app.pagination

import api.model.PaginationResponseModel
import app.alerts.PaginationEntity
import currency.FiatCurrency

/** Turns a page the server sent into a [PaginationEntity], mapping each row on the way. */
class PaginationEntityMapper {

    /** Each row goes through [factory] together with [fiatCurrencies]; the paging numbers are kept. */
    fun <T, R> mapWithFactory(
        page: PaginationResponseModel<T>,
        fiatCurrencies: List<FiatCurrency>,
        factory: (T, List<FiatCurrency>) -> R
    ): PaginationEntity<R> =
        PaginationEntity(
            page.data.map { factory(it, fiatCurrencies) },
            page.total,
            page.page,
            page.pageSize,
            page.totalPages
        )
}
