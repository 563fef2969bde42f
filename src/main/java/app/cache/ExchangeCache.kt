package app.cache

import app.api.pay.response.ChangellyCombined

/**
 * The currencies the buy server offers, as it last gave them (see
 * app.exchange.data.ExchangeRepository.loadPairs); [clear] drops them, so the next load asks again.
 */
class ExchangeCache {

    @Volatile
    var pairs: ChangellyCombined? = null

    fun clear() {
        pairs = null
    }
}
