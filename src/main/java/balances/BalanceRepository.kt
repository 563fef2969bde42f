package balances

import app.exchange.data.ExchangeRepository
import assets.Assets
import io.reactivex.rxjava3.core.Observable
import result.DataState

/** The currencies the exchange offers, as [Assets], from the pay server's combined list. */
class BalanceRepository(private val exchange: ExchangeRepository) {

    /** The currencies: the ones kept, or, with none kept or when [refresh] is true, the server's answer. */
    fun load(refresh: Boolean): Observable<DataState<Assets>> =
        exchange.loadPairs(refresh)
            .map<DataState<Assets>> { DataState.Data(Assets.of(exchange.currencies())) }
            .onErrorReturn { DataState.Error(it) }
}
