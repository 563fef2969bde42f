package domain

import app.list.ListItem
import dto.ProviderDto
import io.reactivex.rxjava3.core.Observable

/** Where the buy providers list gets its rows: the providers for the current buy, and the rows shown above them. */
interface ProviderSource {
    /** The providers for the current buy; [refresh] asks again instead of giving the ones loaded last. */
    fun load(refresh: Boolean): Observable<List<ProviderDto>>

    /** The rows shown before the providers (the payment cards), again on every change. */
    fun updates(): Observable<List<ListItem>>
}
